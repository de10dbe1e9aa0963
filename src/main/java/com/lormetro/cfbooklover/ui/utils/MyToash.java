/*
 * Shows a message through the shared ZToast instance; the resource-id overload first resolves the
 * string with the activity, then delegates.
 */
package com.lormetro.cfbooklover.ui.utils;

import android.app.Activity;

import com.lormetro.cfbooklover.ui.dialog.ZToast;

public class MyToash {
    public static void ToashSuccess(Activity activity, int resId) {
        ToashSuccess(activity, activity.getString(resId));
    }

    public static void ToashSuccess(Activity activity, String msg) {
        ZToast.getInstance().show(activity, msg);
    }
}
