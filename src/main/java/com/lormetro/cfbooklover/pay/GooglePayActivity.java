package com.lormetro.cfbooklover.pay;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.lormetro.cfbooklover.base.BaseActivity;

import java.util.List;

public abstract class GooglePayActivity extends BaseActivity implements PurchasesUpdatedListener {
    // 主页只补发未完成的订单
    public boolean isMain;
    public BillingClient billingClient;

    public void initPlay() {
        billingClient = BillingClient.newBuilder(this).setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (isMain && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, GooglePayActivity.this);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            for (Purchase purchase : list) {
                GoPay.addOrder(this, purchase.getOriginalJson());
            }
            GoPay.httpHisOrder(this);
        }
    }
}
