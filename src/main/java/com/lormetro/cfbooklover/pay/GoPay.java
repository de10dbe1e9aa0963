package com.lormetro.cfbooklover.pay;

import android.app.Activity;
import android.content.Context;

import com.lormetro.cfbooklover.net.HttpUtils;
import com.lormetro.cfbooklover.net.ReaderParams;
import com.lormetro.cfbooklover.utils.ShareUitls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoPay {
    public static void addOrder(Context context, String purchase) {
        List<String> orders = getOrders(context);
        orders.add(purchase);
        ShareUitls.putString(context, "GoogleOrders", HttpUtils.getGson().toJson(orders));
    }

    /**
     * Sends each kept order to "/pay/google-order"; an accepted one is dropped, a refused one or
     * one the server did not get stays for the next time.
     */
    public static void httpHisOrder(final Activity activity) {
        for (final String purchase : getOrders(activity)) {
            ReaderParams readerParams = new ReaderParams(activity);
            readerParams.putExtraParams("purchase", purchase);
            HttpUtils.getInstance().sendRequestRequestParams(activity, "/pay/google-order", readerParams.generateParamsJson(), new HttpUtils.ResponseListener() {
                @Override
                public void onResponse(String response) {
                    List<String> orders = getOrders(activity);
                    orders.remove(purchase);
                    ShareUitls.putString(activity, "GoogleOrders", HttpUtils.getGson().toJson(orders));
                }

                @Override
                public void onErrorResponse(String error) {
                }
            });
        }
    }

    private static List<String> getOrders(Context context) {
        return new ArrayList<>(Arrays.asList(HttpUtils.getGson().fromJson(ShareUitls.getString(context, "GoogleOrders", "[]"), String[].class)));
    }
}
