package com.lormetro.cfbooklover.ui.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lormetro.cfbooklover.R;

public class ColorsUtil {
    // values-night 中为深色
    public static int getAppBackGroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.app_background);
    }
}
