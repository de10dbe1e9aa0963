/*
 * Keeps both ids in ShareUitls' config preferences, under the keys uid and uuid. getUUID writes
 * only when the stored value is empty, so every later call returns the same random UUID.
 */
package com.lormetro.cfbooklover.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class UserUtils {
    // 未登录时为空
    public static String getUID(Context context) {
        return ShareUitls.getString(context, "uid", "");
    }

    // 设备号, 首次生成后保存
    public static String getUUID(Context context) {
        String uuid = ShareUitls.getString(context, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            ShareUitls.putString(context, "uuid", uuid);
        }
        return uuid;
    }
}
