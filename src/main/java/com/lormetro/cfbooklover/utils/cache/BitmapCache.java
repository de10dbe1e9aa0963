/*
 * Lazily creates one shared holder of a bitmap LruCache keyed by string; with the default sizeOf
 * each entry counts 1, so it keeps at most 20.
 */
package com.lormetro.cfbooklover.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {
    private static BitmapCache bitmapCache;
    private LruCache<String, Bitmap> lruCache = new LruCache<>(20);

    public static BitmapCache getInstance() {
        if (bitmapCache == null) {
            bitmapCache = new BitmapCache();
        }
        return bitmapCache;
    }

    public void clearCache() {
        lruCache.evictAll();
    }
}
