package com.lormetro.cfbooklover.ui.push;

import android.app.Activity;
import android.content.Context;

import com.lormetro.cfbooklover.base.BWNApplication;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushReceiver;

import java.util.HashMap;

public class ReaderMessageReceiver implements MobPushReceiver {
    private static ReaderMessageReceiver readerMessageReceiver;

    public static void initMobPush(Activity activity) {
        if (readerMessageReceiver == null) {
            readerMessageReceiver = new ReaderMessageReceiver();
            MobPush.addPushReceiver(readerMessageReceiver);
        }
    }

    @Override
    public void onNotifyMessageOpenedReceive(Context context, HashMap<String, String> extras) {
        if (extras.containsKey("skip_type") && extras.containsKey("content")) {
            PushBeanManager.getInstance().setPushManager("", extras.get("content"), extras.get("skip_type"));
            PushBeanManager.getInstance().jumpActivity(BWNApplication.applicationContext.getActivity());
        }
    }
}
