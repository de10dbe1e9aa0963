package com.lormetro.cfbooklover.ui.push;

import android.app.Activity;

import com.lormetro.cfbooklover.ui.link.AfUtils;
import com.lormetro.cfbooklover.ui.link.LinkJumpManager;

/**
 * Holds the push to open: skip_type is the link type, content the book or comic id.
 */
public class PushBeanManager {
    private static PushBeanManager pushBeanManager;
    private LinkJumpManager.LinkBean pushBean;

    public static PushBeanManager getInstance() {
        if (pushBeanManager == null) {
            pushBeanManager = new PushBeanManager();
        }
        return pushBeanManager;
    }

    public void setPushManager(String title, String content, String skip_type) {
        pushBean = new LinkJumpManager.LinkBean();
        pushBean.type = Integer.parseInt(skip_type);
        pushBean.book_id = pushBean.comic_id = Long.parseLong(content);
    }

    public LinkJumpManager.LinkBean getPushManager() {
        return pushBean;
    }

    public void jumpActivity(Activity activity) {
        AfUtils.setLink(activity, pushBean);
        clear();
    }

    public void clear() {
        pushBean = null;
    }
}
