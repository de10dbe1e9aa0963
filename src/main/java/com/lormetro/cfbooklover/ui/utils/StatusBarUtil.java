/*
 * Sets the status bar text shade with ImmersionBar on each call, reading the current night mode
 * through SystemUtil.isAppDarkMode.
 */
package com.lormetro.cfbooklover.ui.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.lormetro.cfbooklover.utils.SystemUtil;

public class StatusBarUtil {
    // 深色模式下状态栏用浅色字
    public static void setStatusWithTheme(Activity activity) {
        ImmersionBar.with(activity).statusBarDarkFont(!SystemUtil.isAppDarkMode(activity)).init();
    }
}
