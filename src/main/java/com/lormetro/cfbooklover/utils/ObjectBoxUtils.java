package com.lormetro.cfbooklover.utils;

import com.lormetro.cfbooklover.base.BWNApplication;
import com.lormetro.cfbooklover.model.Book;
import com.lormetro.cfbooklover.net.HttpUtils;

/**
 * Books kept on the device by id. ObjectBox has no Arm library here, so they are kept in the
 * app's preferences as JSON.
 */
public class ObjectBoxUtils {
    public static Book getBook(long book_id) {
        String json = ShareUitls.getString(BWNApplication.applicationContext, Book.class.getSimpleName() + book_id, null);
        return json == null ? null : HttpUtils.getGson().fromJson(json, Book.class);
    }

    public static void addData(Object data, Class<?> tClass) {
        ShareUitls.putString(BWNApplication.applicationContext, tClass.getSimpleName() + ((Book) data).book_id, HttpUtils.getGson().toJson(data));
    }
}
