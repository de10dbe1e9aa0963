/*
 * Sends one named analytics event to both Facebook App Events and Firebase Analytics. EventReport
 * adds the user id, device id, a timestamp and the stored "media_source" channel to the caller's
 * map. Both reporters then turn that map into a Bundle through getBundle. The Facebook path also
 * logs a standard event for four event names, reusing the same bundle with extra keys.
 */
package com.lormetro.cfbooklover.ui.link;

import android.app.Activity;
import android.os.Bundle;

import com.lormetro.cfbooklover.utils.ShareUitls;
import com.lormetro.cfbooklover.utils.UserUtils;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventReportUtils {
    /**
     * A given map is changed in place, and a null map is replaced by a new one. Facebook is
     * reported before Google, and any exception is swallowed, so if the Facebook call throws, the
     * Google report for that event is skipped.
     */
    public static void EventReport(Activity activity, String eventName, Map<String, Object> params) {
        try {
            if (null == params) {
                params = new HashMap<>();
            }
            params.put("uid", UserUtils.getUID(activity));
            params.put("udid", UserUtils.getUUID(activity));
            // The time is the device's local time, with a dash between the date part and the clock
            // part.
            params.put("time", new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss").format(new Date()));
            // The channel is the value FbUtils stored under "media_source", or an empty string
            // when nothing has been stored.
            params.put("channel", ShareUitls.getString(activity, "media_source", ""));
            EventReportToFacebook(activity, eventName, params);
            EventReportToGoogle(activity, eventName, params);
        } catch (Exception ignored) {

        }

    }

    public static void EventReportToGoogle(Activity activity, String eventName, Map<String, Object> params) {
        //谷歌事件上报
        Bundle bundle = getBundle(params);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public static void EventReportToFacebook(Activity activity, String eventName, Map<String, Object> params) {
        // 脸书事件上报
        Bundle bundle = getBundle(params);
        AppEventsLogger logger = AppEventsLogger.newLogger(activity);
        // "price" must hold a boxed Double for this cast to unbox. Any other type throws
        // ClassCastException, which the catch in EventReport swallows.
        double dValueToSum = 0;
        if (params.containsKey("price")) {
            dValueToSum = (double) (params.get("price"));
        }
        // The custom event is logged first with the unmodified bundle, so the fb_ keys added below
        // reach only the standard events.
        logger.logEvent(eventName, dValueToSum, bundle);
        switch (eventName) {
            case "recharge_succeeded":
                bundle.putString("fb_currency", "USD");
                bundle.putString("fb_content_type", "Android");
                if (params.containsKey("CONTENT")) {
                    bundle.putString("fb_content", (String) params.get("CONTENT"));
                }
                if (params.containsKey("CONTENT_ID")) {
                    bundle.putString("fb_content_id", (String) params.get("CONTENT_ID"));
                }
                bundle.putString("fb_description", "");
                // The price is sent a second time as text, for example a price of 4.99 becomes
                // "4.99".
                bundle.putString("fb_price", "" + dValueToSum);
                // 充值成功
                logger.logEvent("fb_mobile_purchase", dValueToSum, bundle);
                break;
            case "action_recharge":
                //喚起充值
                bundle.putString("fb_currency", "USD");
                bundle.putString("fb_content_type", "Android");
                logger.logEvent("fb_mobile_initiated_checkout", dValueToSum, bundle);
                break;
            case "registration":
                //    注册
                bundle.putString("fb_currency", "USD");
                // Registration is logged with a fixed value of 1 rather than the price.
                logger.logEvent("fb_mobile_complete_registration", 1, bundle);
                break;
            case "active":
                //激活
                logger.logEvent("fb_mobile_activate_app");
                break;
        }
    }

    /**
     * Only String, Double, Integer and Long values are copied. Values of any other type, such as
     * Float or Boolean, are dropped without error.
     */
    public static Bundle getBundle(Map<String, Object> params) {
        Bundle bundle = new Bundle();
        for (String key : params.keySet()) {
            if (params.get(key) instanceof String) {
                bundle.putString(key, (String) params.get(key));
            } else if (params.get(key) instanceof Double) {
                bundle.putDouble(key, (Double) params.get(key));
            } else if (params.get(key) instanceof Integer) {
                bundle.putInt(key, (Integer) params.get(key));
            } else if (params.get(key) instanceof Long) {
                bundle.putLong(key, (Long) params.get(key));
            }
        }
        return bundle;
    }

    public static void EventReport(Activity activity, String eventName) {
        EventReport(activity, eventName, null);
    }
}
