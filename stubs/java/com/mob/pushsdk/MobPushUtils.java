// Stand-in for the MobPush SDK (a push service): reads push data from the intent that a
// notification tap launched.
package com.mob.pushsdk;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobPushUtils {
    // a JSON array in the extra "pushData"
    public static JSONArray parseSchemePluginPushIntent(Intent intent) throws JSONException {
        String data = intent.getStringExtra("pushData");
        return data == null ? null : new JSONArray(data);
    }

    // the extras as one JSON object
    public static JSONArray parseMainPluginPushIntent(Intent intent) throws JSONException {
        JSONArray data = new JSONArray();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            JSONObject jsonObject = new JSONObject();
            for (String key : extras.keySet()) {
                jsonObject.put(key, extras.get(key));
            }
            data.put(jsonObject);
        }
        return data;
    }
}
