/*
 * Connects the Facebook SDK to the app's deep-link handling. At startup init fetches a deferred
 * app link, and on the splash screen subscribeForDeepLink reads the link from the launching
 * intent. Both routes end in handleDeepLink, which parses the URL into LinkJumpManager. It
 * navigates at once only when the main activity is already running, and otherwise the parsed link
 * just stays stored in LinkJumpManager.
 */
package com.lormetro.cfbooklover.ui.link;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import bolts.AppLinks;

import com.lormetro.cfbooklover.base.BWNApplication;
import com.lormetro.cfbooklover.ui.activity.SplashActivity;
import com.lormetro.cfbooklover.ui.read.ReadActivity;
import com.lormetro.cfbooklover.utils.ShareUitls;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;

public class FbUtils {
    public static void init(Application application) {
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
        AppLinkData.fetchDeferredAppLinkData(application, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                // There may be no deferred link, so only a non-null, non-empty target URI is used.
                if (null != appLinkData && null != appLinkData.getTargetUri() && !TextUtils.isEmpty(appLinkData.getTargetUri().toString())) {
                    String ad = appLinkData.getTargetUri().toString();
                    // The first recorded source wins. The whole target URI with "_facebook"
                    // appended is stored only while "media_source" is still empty.
                    if (TextUtils.isEmpty(ShareUitls.getString(application, "media_source", ""))) {
                        ShareUitls.putString(application, "media_source", ad + "_facebook");
                    }
                    handleDeepLink(application, ad);
                }
            }
        });
    }

    public static void subscribeForDeepLink(SplashActivity splashActivity) {

        // The bolts AppLinks target URL is preferred, with the raw intent data URI as the
        // fallback.
        Uri targetUrl = AppLinks.getTargetUrlFromInboundIntent(splashActivity, splashActivity.getIntent());
        if (targetUrl == null) {
            targetUrl = splashActivity.getIntent().getData();
        }
        if (targetUrl != null) {
            handleDeepLink(splashActivity, targetUrl.toString());
        }
    }

    public static void handleDeepLink(Context context, String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            LinkJumpManager.getInstance().setLinkUrl(context, urlStr);
            // No jump happens while the main activity has not started. No jump happens either when
            // parsing left no LinkBean or when the current activity is a ReadActivity.
            if (BWNApplication.applicationContext.isMainActivityStartUp()) {
                if (null != LinkJumpManager.getInstance().getLinkBean() && !(BWNApplication.applicationContext.getActivity() instanceof ReadActivity)) {
                    AfUtils.setLink(BWNApplication.applicationContext.getActivity(), LinkJumpManager.getInstance().getLinkBean());
                }
            }
        }
    }
}
