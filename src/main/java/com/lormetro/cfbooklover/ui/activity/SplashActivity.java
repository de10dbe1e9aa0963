package com.lormetro.cfbooklover.ui.activity;

import android.content.Intent;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.base.BWNApplication;
import com.lormetro.cfbooklover.base.BaseActivity;
import com.lormetro.cfbooklover.net.HttpUtils;
import com.lormetro.cfbooklover.net.ReaderParams;
import com.lormetro.cfbooklover.ui.link.FbUtils;
import com.lormetro.cfbooklover.ui.link.SdkInitUtils;
import com.lormetro.cfbooklover.utils.ShareUitls;

/**
 * The launcher and the target of the app's links: takes the link, the attribution and the push it
 * was opened with, stores the update record and opens the main screen.
 */
public class SplashActivity extends BaseActivity {
    @Override
    public int initContentView() {
        return R.layout.activity_text;
    }

    @Override
    public void initView() {
        FbUtils.subscribeForDeepLink(this);
        SdkInitUtils.initOpenInstall(this, ShareUitls.getBoolean(this, "isFirstStart", true));
        ShareUitls.putBoolean(this, "isFirstStart", false);
        SdkInitUtils.dealPushResponse(getIntent(), findViewById(R.id.activity_text));
    }

    @Override
    public void initData() {
        HttpUtils.getInstance().sendRequestRequestParams(this, "/service/update", new ReaderParams(this).generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                initInfo(response);
            }

            @Override
            public void onErrorResponse(String error) {
                initInfo(null);
            }
        });
    }

    // 更新信息, 然后进入主页 (主页已打开时链接已跳转)
    @Override
    public void initInfo(String msg) {
        if (msg != null) {
            ShareUitls.putString(this, "Update", msg);
        }
        if (!BWNApplication.applicationContext.isMainActivityStartUp()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
