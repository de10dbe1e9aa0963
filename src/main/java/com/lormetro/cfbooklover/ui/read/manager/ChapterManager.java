package com.lormetro.cfbooklover.ui.read.manager;

import android.app.Activity;
import android.content.Intent;

import com.lormetro.cfbooklover.model.Book;
import com.lormetro.cfbooklover.model.BookChapter;
import com.lormetro.cfbooklover.net.HttpUtils;
import com.lormetro.cfbooklover.net.ReaderParams;
import com.lormetro.cfbooklover.ui.read.ReadActivity;

import java.util.List;

public class ChapterManager {
    private static ChapterManager chapterManager;

    public static ChapterManager getInstance() {
        if (chapterManager == null) {
            chapterManager = new ChapterManager();
        }
        return chapterManager;
    }

    public void purchaseAdTime2(Activity activity, String path, final OnADPurchaseListener onADPurchaseListener) {
        HttpUtils.getInstance().sendRequestRequestParams(activity, path, new ReaderParams(activity).generateParamsJson(), new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                onADPurchaseListener.purchaseSuc(response);
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /**
     * Opens the reader at book.current_chapter_id, or at the first chapter when the list lacks it.
     */
    public void openBook(Activity activity, Book book, List<BookChapter> bookChapterList) {
        BookChapter bookChapter = bookChapterList.get(0);
        for (BookChapter chapter : bookChapterList) {
            if (chapter.chapter_id == book.current_chapter_id) {
                bookChapter = chapter;
            }
        }
        Intent intent = new Intent(activity, ReadActivity.class);
        intent.putExtra("book_name", book.name);
        intent.putExtra("chapter_title", bookChapter.chapter_title);
        activity.startActivity(intent);
    }

    public interface OnADPurchaseListener {
        void purchaseSuc(String message);
    }
}
