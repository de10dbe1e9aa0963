package com.lormetro.cfbooklover.ui.dialog;

import android.app.Activity;
import android.app.ProgressDialog;

public class WaitDialogUtils {
    private static ProgressDialog waitDialog;

    public static void showDialog(Activity activity) {
        dismissDialog();
        waitDialog = ProgressDialog.show(activity, null, null, true, true);
    }

    public static void dismissDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }
}
