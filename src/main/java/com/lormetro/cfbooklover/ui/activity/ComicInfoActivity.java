package com.lormetro.cfbooklover.ui.activity;

import android.widget.TextView;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.base.BaseActivity;

public class ComicInfoActivity extends BaseActivity {
    @Override
    public int initContentView() {
        return R.layout.activity_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.activity_text)).setText(getString(R.string.ComicInfoActivity_comic, intent.getLongExtra("comic_id", 0)));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String msg) {
    }
}
