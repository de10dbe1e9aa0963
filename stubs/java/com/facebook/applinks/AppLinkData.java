// Stand-in for the Facebook SDK's deferred app links (not served here): a link arrives only when
// a test or a run hands one over with setDeferredLink.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private static CompletionHandler handler;
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        handler = completionHandler;
    }

    public static void setDeferredLink(String url) {
        handler.onDeferredAppLinkDataFetched(new AppLinkData(Uri.parse(url)));
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
