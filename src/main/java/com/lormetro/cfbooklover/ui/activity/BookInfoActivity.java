package com.lormetro.cfbooklover.ui.activity;

import android.widget.TextView;

import com.lormetro.cfbooklover.R;
import com.lormetro.cfbooklover.base.BaseActivity;
import com.lormetro.cfbooklover.model.InfoBook;
import com.lormetro.cfbooklover.model.InfoBookItem;
import com.lormetro.cfbooklover.net.HttpUtils;
import com.lormetro.cfbooklover.net.ReaderParams;

public class BookInfoActivity extends BaseActivity {
    @Override
    public int initContentView() {
        return R.layout.activity_text;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        ReaderParams readerParams = new ReaderParams(this);
        readerParams.putExtraParams("book_id", "" + intent.getLongExtra("book_id", 0));
        HttpUtils.getInstance().sendRequestRequestParams(this, "/book/info", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                initInfo(response);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    public void initInfo(String msg) {
        InfoBook infoBook = gson.fromJson(msg, InfoBookItem.class).book;
        ((TextView) findViewById(R.id.activity_text)).setText(infoBook.name + "\n" + infoBook.author + "\n" + infoBook.description);
    }
}
