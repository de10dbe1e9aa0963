// Stand-in for the MobPush SDK (a push service): receives the extras of tapped notifications.
package com.mob.pushsdk;

import android.content.Context;

import java.util.HashMap;

public interface MobPushReceiver {
    void onNotifyMessageOpenedReceive(Context context, HashMap<String, String> extras);
}
