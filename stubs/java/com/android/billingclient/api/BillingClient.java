// Stand-in for Google Play billing (a billing service): connects at once and answers unpaid;
// a purchase is reported only when a test calls reportPurchase.
package com.android.billingclient.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

public class BillingClient {
    private PurchasesUpdatedListener listener;

    public @interface BillingResponseCode {
        int OK = 0;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        Log.i("BillingClient", "connected");
        // Calls back at once with OK on the calling thread; the library binds to the Play service
        // and reports setup later.
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(String skuType, PurchasesUpdatedListener responseListener) {
        Log.i("BillingClient", "no " + skuType + " purchases");
        responseListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), new ArrayList<Purchase>());
    }

    public void reportPurchase(Purchase purchase) {
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
    }

    public static class Builder {
        private BillingClient billingClient = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            billingClient.listener = listener;
            return this;
        }

        public BillingClient build() {
            return billingClient;
        }
    }
}
