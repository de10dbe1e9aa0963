package com.lormetro.cfbooklover.net;

import android.content.Context;

import com.lormetro.cfbooklover.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

public class ReaderParams {
    private Map<String, String> params = new HashMap<>();

    public ReaderParams(Context context) {
        params.put("uid", UserUtils.getUID(context));
        params.put("udid", UserUtils.getUUID(context));
    }

    public void putExtraParams(String key, String value) {
        params.put(key, value);
    }

    public String generateParamsJson() {
        return HttpUtils.getGson().toJson(params);
    }
}
