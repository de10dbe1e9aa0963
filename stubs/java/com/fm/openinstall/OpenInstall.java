// Stand-in for the OpenInstall attribution SDK (not served here): an install or wake-up record
// arrives only when a test or a run hands one over with setAppData.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static AppData appData;

    public static void init(Context context) {
        Log.i("OpenInstall", "init " + context.getPackageName());
    }

    public static void setAppData(AppData data) {
        appData = data;
    }

    public static void getInstall(AppInstallAdapter adapter) {
        if (appData != null) {
            adapter.onInstall(appData);
        }
    }

    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        if (intent != null && appData != null) {
            adapter.onWakeUp(appData);
        }
    }
}
