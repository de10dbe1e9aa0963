package com.lormetro.cfbooklover.ui.bwad;

import java.util.ArrayList;
import java.util.List;

public class AdReadCachePool {
    private static AdReadCachePool adReadCachePool;
    private List<Object> ads = new ArrayList<>();

    public static AdReadCachePool getInstance() {
        if (adReadCachePool == null) {
            adReadCachePool = new AdReadCachePool();
        }
        return adReadCachePool;
    }

    public void onCancel() {
        ads.clear();
    }
}
