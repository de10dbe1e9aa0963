/*
 * Wraps one private SharedPreferences file named config for string and boolean values, opened anew
 * by every getter and setter. putUserString builds its key by putting the uid from UserUtils in
 * front, so the same key holds a separate value per user.
 */
package com.lormetro.cfbooklover.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ShareUitls {
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk later, so a get right
        // after a put already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    // 按登录用户保存
    public static void putUserString(Context context, String key, String value) {
        putString(context, UserUtils.getUID(context) + key, value);
    }
}
