package com.lormetro.cfbooklover.base;

import android.app.Activity;
import android.app.Application;

import com.lormetro.cfbooklover.ui.link.SdkInitUtils;

public class BWNApplication extends Application {
    public static BWNApplication applicationContext;
    private boolean mainActivityStartUp;
    // 前台页面, BaseActivity.onResume 时设置
    Activity activity;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = this;
        SdkInitUtils.init(this);
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isMainActivityStartUp() {
        return mainActivityStartUp;
    }

    public void setMainActivityStartUp(boolean mainActivityStartUp) {
        this.mainActivityStartUp = mainActivityStartUp;
    }
}
