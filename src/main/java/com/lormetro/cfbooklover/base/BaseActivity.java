package com.lormetro.cfbooklover.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lormetro.cfbooklover.net.HttpUtils;
import com.lormetro.cfbooklover.ui.bwad.AdReadCachePool;
import com.lormetro.cfbooklover.utils.SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public abstract class BaseActivity extends FragmentActivity {
    public FragmentActivity activity;
    public Intent intent;
    public Gson gson = HttpUtils.getGson();
    public boolean isImmersive, isTransparent;
    public AdReadCachePool requestTask;

    public abstract int initContentView();

    public abstract void initView();

    public abstract void initData();

    // 服务器返回的数据
    public abstract void initInfo(String msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        intent = getIntent();
        setTheme(SystemUtil.getTheme(this));
        super.onCreate(savedInstanceState);
        setContentView(initContentView());
        ButterKnife.bind(this);
        if (isImmersive) {
            ImmersionBar immersionBar = ImmersionBar.with(this).statusBarDarkFont(!SystemUtil.isAppDarkMode(this));
            if (isTransparent) {
                immersionBar.transparentStatusBar();
            }
            immersionBar.init();
        }
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // 没有订阅方法的页面不注册
        }
        initView();
        initData();
    }

    /**
     * Only uiMode changes reach here (manifest configChanges), so the night mode has changed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        onThemeChanged();
    }

    public void onThemeChanged() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        BWNApplication.applicationContext.activity = this;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
