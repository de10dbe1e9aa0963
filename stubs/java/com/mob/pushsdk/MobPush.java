// Stand-in for the MobPush SDK (a push service): a tapped notification arrives only when a test
// or a run hands one over with openNotification.
package com.mob.pushsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MobPush {
    private static List<MobPushReceiver> receivers = new ArrayList<>();

    public static void addPushReceiver(MobPushReceiver receiver) {
        receivers.add(receiver);
    }

    public static void openNotification(Context context, HashMap<String, String> extras) {
        for (MobPushReceiver receiver : receivers) {
            receiver.onNotifyMessageOpenedReceive(context, extras);
        }
    }
}
