/*
 * Turns a parsed deep-link target into navigation. setLink picks a screen from the link's type.
 * For a reading link, openBookRead makes sure a Book record exists before loadChapterList fetches
 * the chapters and hands them to the reader. When the book is not stored locally, its details come
 * from the "/book/info" request and are saved, and only then does chapter loading begin, so
 * reading opens asynchronously. AfGetMap is a callback interface that takes a string-to-string
 * map.
 */
package com.lormetro.cfbooklover.ui.link;

import android.app.Activity;
import android.content.Intent;

import com.lormetro.cfbooklover.model.Book;
import com.lormetro.cfbooklover.model.BookChapter;
import com.lormetro.cfbooklover.model.GetBookChapterList;
import com.lormetro.cfbooklover.model.InfoBook;
import com.lormetro.cfbooklover.model.InfoBookItem;
import com.lormetro.cfbooklover.net.HttpUtils;
import com.lormetro.cfbooklover.net.ReaderParams;
import com.lormetro.cfbooklover.ui.activity.BookInfoActivity;
import com.lormetro.cfbooklover.ui.activity.ComicInfoActivity;
import com.lormetro.cfbooklover.ui.dialog.WaitDialogUtils;
import com.lormetro.cfbooklover.ui.read.manager.ChapterManager;
import com.lormetro.cfbooklover.utils.ObjectBoxUtils;

import java.util.List;
import java.util.Map;

public class AfUtils {
    /**
     * Only types 1 to 3 are handled, and any other type, including 0 and 4, matches no case and
     * starts nothing. LinkBean ids default to 0, so a zero id means the link lacked it. For
     * example, a type 2 link with book_id 5 and chapter_id 0 returns without navigating.
     */
    public static void setLink(Activity activity, LinkJumpManager.LinkBean linkBean) {
        // One Intent serves both detail cases, and the reading case does not use it.
        Intent intent = new Intent();
        switch (linkBean.type) {
            case 1:
                //小说详情
                if (0 == linkBean.book_id) {
                    return;
                }
                intent.setClass(activity, BookInfoActivity.class);
                intent.putExtra("book_id", linkBean.book_id);
                activity.startActivity(intent);
                break;
            case 2:
                //阅读
                if (0 == linkBean.book_id || 0 == linkBean.chapter_id) {
                    return;
                }
                openBookRead(activity, linkBean);
                break;
            case 3:
                //漫画详情
                if (0 == linkBean.comic_id) {
                    return;
                }
                intent.setClass(activity, ComicInfoActivity.class);
                intent.putExtra("comic_id", linkBean.comic_id);
                activity.startActivity(intent);
                break;
        }
    }

    /**
     * A book already in ObjectBox storage is reused, with its current chapter moved to the linked
     * one. Otherwise a bare Book holding only the two ids is filled from the server reply before
     * it is stored. If the request fails, the error callback does nothing and the link opens
     * nothing.
     */
    public static void openBookRead(final Activity activity, final LinkJumpManager.LinkBean linkBean) {
        Book book = ObjectBoxUtils.getBook(linkBean.book_id);
        if (book == null) {
            final Book newBook = new Book();
            newBook.book_id = linkBean.book_id;
            newBook.setCurrent_chapter_id(linkBean.chapter_id);
            ReaderParams readerParams = new ReaderParams(activity);
            // The id is sent as a string extra parameter, and generateParamsJson builds the
            // request body from it.
            readerParams.putExtraParams("book_id", "" + linkBean.book_id);
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/info", readerParams.generateParamsJson(),
                    new HttpUtils.ResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            // The reply is parsed as InfoBookItem, and only its nested book object
                            // supplies the fields copied below.
                            InfoBook infoBook = HttpUtils.getGson().fromJson(response, InfoBookItem.class).book;
                            newBook.setName(infoBook.name);
                            newBook.setCover(infoBook.cover);
                            newBook.setAuthor(infoBook.author);
                            newBook.setDescription(infoBook.description);
                            newBook.setTotal_chapter(infoBook.total_chapter);
                            // The book is stored first and chapter loading starts inside this
                            // callback, so reading never begins before the details arrive.
                            ObjectBoxUtils.addData(newBook, Book.class);
                            loadChapterList(activity, newBook);
                        }

                        @Override
                        public void onErrorResponse(String error) {
                        }
                    });
        } else {
            // The stored book keeps its other data, and only its current chapter is replaced by
            // the linked chapter.
            book.setCurrent_chapter_id(linkBean.chapter_id);
            loadChapterList(activity, book);
        }
    }

    /**
     * Asks the book for its chapter list, starting from its current chapter id. A null or empty
     * list returns early, so the wait dialog stays up and the reader is not opened.
     */
    public static void loadChapterList(final Activity activity, final Book book) {
        book.getOpenBookChapterList(activity, book.current_chapter_id, new GetBookChapterList() {
            @Override
            public void getBookChapterList(List<BookChapter> allBookChapterList) {
                if (allBookChapterList == null || allBookChapterList.isEmpty()) {
                    return;
                }
                // The dialog is dismissed only once a non-empty list has arrived, right before the
                // reader opens.
                WaitDialogUtils.dismissDialog();
                ChapterManager.getInstance().openBook(activity, book, allBookChapterList);
            }
        });
    }

    public interface AfGetMap {
        public void afGetMap(Map<String, String> conversionData);
    }

}
