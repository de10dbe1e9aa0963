package com.lormetro.cfbooklover.model;

import android.app.Activity;

import com.lormetro.cfbooklover.net.HttpUtils;
import com.lormetro.cfbooklover.net.ReaderParams;
import com.lormetro.cfbooklover.ui.dialog.WaitDialogUtils;

import java.util.Arrays;

public class Book {
    public long book_id;
    public String name;
    public String cover;
    public String author;
    public String description;
    public int total_chapter;
    public long current_chapter_id;

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTotal_chapter(int total_chapter) {
        this.total_chapter = total_chapter;
    }

    public void setCurrent_chapter_id(long current_chapter_id) {
        this.current_chapter_id = current_chapter_id;
    }

    /**
     * Loads the book's chapters from "/chapter/catalog" behind the wait dialog; an error closes
     * the dialog and hands on nothing.
     */
    public void getOpenBookChapterList(Activity activity, long chapter_id, final GetBookChapterList getBookChapterList) {
        WaitDialogUtils.showDialog(activity);
        ReaderParams readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("book_id", "" + book_id);
        readerParams.putExtraParams("chapter_id", "" + chapter_id);
        HttpUtils.getInstance().sendRequestRequestParams(activity, "/chapter/catalog", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                getBookChapterList.getBookChapterList(Arrays.asList(HttpUtils.getGson().fromJson(response, BookChapter[].class)));
            }

            @Override
            public void onErrorResponse(String error) {
                WaitDialogUtils.dismissDialog();
            }
        });
    }
}
