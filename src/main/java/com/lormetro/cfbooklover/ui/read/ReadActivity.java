package com.lormetro.cfbooklover.ui.read;

import android.widget.TextView;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.base.BaseActivity;

public class ReadActivity extends BaseActivity {
    @Override
    public int initContentView() {
        return R.layout.activity_text;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.activity_text)).setText(intent.getStringExtra("book_name") + "\n" + intent.getStringExtra("chapter_title"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String msg) {
    }
}
