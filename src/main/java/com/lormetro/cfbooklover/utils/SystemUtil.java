/*
 * Tells night mode from the UI mode bits of the current configuration and picks the matching
 * style; getTheme calls isAppDarkMode, so both follow the same check.
 */
package com.lormetro.cfbooklover.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.lormetro.cfbooklover.R;

public class SystemUtil {
    public static boolean isAppDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int getTheme(Context context) {
        return isAppDarkMode(context) ? R.style.AppTheme_Dark : R.style.AppTheme;
    }
}
