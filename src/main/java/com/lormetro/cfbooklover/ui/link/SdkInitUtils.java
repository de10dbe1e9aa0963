/*
 * Starts the Facebook and OpenInstall SDKs and reads incoming attribution and push data.
 * OpenInstall install and wake-up results go to setAppData, which stores an invite code for the
 * user. MobPush intents are parsed by dealPushResponse. The first item carrying both "skip_type"
 * and "content" is handed to PushBeanManager, with the given view disabled.
 */
package com.lormetro.cfbooklover.ui.link;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lormetro.cfbooklover.ui.push.PushBeanManager;
import com.lormetro.cfbooklover.utils.ShareUitls;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.mob.pushsdk.MobPushUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkInitUtils {

    public static void init(Application application) {
        FbUtils.init(application);
        OpenInstall.init(application);
    }

    public static void onNewIntent(Intent intent, Activity activity) {
        OpenInstall.getWakeUp(intent, new AppWakeUpAdapter() {
            @Override
            public void onWakeUp(AppData appData) {
                setAppData(appData, activity);
            }
        });
    }

    /**
     * When isInstall is true, OpenInstall is asked for install parameters. When it is false, the
     * activity's launching intent is treated as a wake-up.
     */
    public static void initOpenInstall(Activity activity, boolean isInstall) {
        if (isInstall) {
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    setAppData(appData, activity);
                }
            });
        } else {
            onNewIntent(activity.getIntent(), activity);
        }
    }

    private static void setAppData(AppData appData, Activity activity) {
        // A non-empty channel takes priority. Only otherwise is the custom data JSON searched for
        // "invite_code", and a parse error is printed while the stored code stays unchanged.
        if (!TextUtils.isEmpty(appData.getChannel())) {
            ShareUitls.putUserString(activity, "invite_code", appData.getChannel());
        } else {
            try {
                JSONObject jsonObject = new JSONObject(appData.getData());
                if (jsonObject.has("invite_code")) {
                    ShareUitls.putUserString(activity, "invite_code", jsonObject.getString("invite_code"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dealPushResponse(Intent intent, final View viewById) {

        // The scheme-plugin parse runs first, and the main-plugin parse runs only when it yields
        // nothing. Any Throwable from parsing or handling is swallowed, so a bad push intent
        // leaves the view enabled.
        if (intent != null) {
            try {
                JSONArray data = MobPushUtils.parseSchemePluginPushIntent(intent);
                if (data != null && data.length() > 0) {
                    handlePushData(data, viewById);
                } else {
                    data = MobPushUtils.parseMainPluginPushIntent(intent);
                    if (data.length() > 0) {
                        handlePushData(data, viewById);
                    }
                }
            } catch (Throwable t) {

            }
        }
    }

    /**
     * Objects lacking either key are skipped, and only the first qualifying one is used. The view
     * is disabled before the push is recorded, and the first PushBeanManager argument is passed
     * empty.
     */
    private static void handlePushData(JSONArray data, View viewById) throws JSONException {
        for (int i = 0; i < data.length(); i++) {
            JSONObject jo = data.getJSONObject(i);
            if (jo != null && jo.has("skip_type") && jo.has("content")) {
                viewById.setEnabled(false);
                PushBeanManager.getInstance().setPushManager("", String.valueOf(jo.get("content")), String.valueOf(jo.get("skip_type")));
                break;
            }
        }
    }
}
