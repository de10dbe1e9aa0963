/*
 * Parses a deep-link URL into a LinkBean held by one shared instance. setLinkUrl splits the query
 * string with setUrlToMap and stores any "code" value. It then picks the link kind by matching
 * substrings anywhere in the URL. getLinkBean returns the result to FbUtils, which passes it to
 * AfUtils. Each call replaces the previous result, so only the latest link is kept.
 */
package com.lormetro.cfbooklover.ui.link;

import android.content.Context;
import android.text.TextUtils;

import com.lormetro.cfbooklover.utils.ShareUitls;

import java.util.HashMap;
import java.util.Map;

public class LinkJumpManager {
    private volatile static LinkJumpManager linkJumpManager;
    /**
     * This is null after a failed number parse, or when a URL with a query matched no known kind.
     */
    private LinkBean linkBean;

    public static LinkJumpManager getInstance() {
        if (linkJumpManager == null) {
            linkJumpManager = new LinkJumpManager();
        }
        return linkJumpManager;
    }

    public LinkBean getLinkBean() {
        return linkBean;
    }

    /*解析url*/

    public void setLinkUrl(Context context, String linkUrl) {
        // Clearing first means a URL that matches no known kind leaves linkBean null, not the
        // previous link.
        if (linkBean != null) {
            linkBean = null;
        }
        Map<String, String> map = setUrlToMap(linkUrl);
        if (null != map && !map.isEmpty()) {
            // The test is a substring match on the whole URL. For example,
            // "x/bookinfo?book_id=12&code=ab" stores "ab" under AFCODE and yields type 1 with
            // book_id 12.
            if (linkUrl.contains("code")) {
                ShareUitls.putString(context, "AFCODE", map.get("code"));
            }
            try {
                // The keywords are checked in this order and the first match wins. For example, a
                // URL containing both "bookinfo" and "bookread" becomes type 1.
                if (linkUrl.contains("bookinfo")) {
                    //小说详情
                    if (linkUrl.contains("book_id")) {
                        linkBean = new LinkBean();
                        linkBean.type = 1;
                        linkBean.book_id = Long.parseLong(map.get("book_id"));

                    }
                } else if (linkUrl.contains("bookread")) {
                    //小说阅读
                    if (linkUrl.contains("book_id")
                            && linkUrl.contains("chapter_id")) {
                        linkBean = new LinkBean();
                        linkBean.type = 2;
                        linkBean.book_id = Long.parseLong(map.get("book_id"));
                        linkBean.chapter_id = Long.parseLong(map.get("chapter_id"));
                    }
                } else if (linkUrl.contains("comicinfo")) {
                    //漫画详情
                    if (linkUrl.contains("comic_id")) {
                        linkBean = new LinkBean();
                        linkBean.type = 3;
                        linkBean.comic_id = Long.parseLong(map.get("comic_id"));
                    }
                } else if (linkUrl.contains("comicread")) {
                    //漫画阅读
                    if (linkUrl.contains("comic_id")) {
                        linkBean = new LinkBean();
                        linkBean.type = 4;
                        linkBean.comic_id = Long.parseLong(map.get("comic_id"));
                    }
                }
            } catch (NumberFormatException e) {
                // An absent, empty or non-numeric id opens nothing.
                linkBean = null;
            }
        } else {
            // A URL with no query or no usable key=value pair yields type 0, which setLink
            // ignores.
            linkBean = new LinkBean();
            linkBean.type = 0;
        }
    }

    /**
     * Only the text after the last '?' is read, and values are not URL-decoded. With several
     * pairs, each must split into exactly two parts, so "a=" and "a=b=c" are dropped. A lone pair
     * "a=b=c" keeps "b". For duplicate keys, the later value wins. For example,
     * "x?book_id=7&chapter_id=3" gives book_id 7 and chapter_id 3.
     */
    public static Map<String, String> setUrlToMap(String urlStr) {
        if (!urlStr.contains("?")) {
            return null;
        }
        String params = urlStr.substring(urlStr.lastIndexOf('?') + 1);
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        if (params.contains("&")) {
            String[] strings = params.split("[&]");
            for (String string : strings) {
                String[] pair = string.split("[=]");
                if (null != pair && pair.length == 2) {
                    if (!TextUtils.isEmpty(pair[0])) {
                        map.put(pair[0], pair[1]);
                    }
                }
            }
        } else {
            String[] strings = params.split("[=]");
            if (null != strings && strings.length > 1) {
                if (!TextUtils.isEmpty(strings[0])) {
                    map.put(strings[0], strings[1]);
                }
            }
        }
        return map;
    }


    /**
     * Type 1 is book detail, 2 is book reading, 3 is comic detail, 4 is comic reading and 0 is no
     * target. A zero id means the link did not set it.
     */
    public static class LinkBean {
        public int type;
        public long book_id;
        public long chapter_id;
        public long comic_id;
    }
}
