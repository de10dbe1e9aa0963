package com.lormetro.cfbooklover.net;

import android.app.Activity;

import com.google.gson.Gson;
import com.lormetro.cfbooklover.constant.Constant;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private static HttpUtils httpUtils;
    private static Gson gson = new Gson();

    public static HttpUtils getInstance() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    public static Gson getGson() {
        return gson;
    }

    public void sendRequestRequestParams(final Activity activity, final String path, final String json, final ResponseListener responseListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null, error;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(Constant.BASE_URL + path).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
                    int code = connection.getResponseCode();
                    error = "HTTP " + code;
                    if (code == HttpURLConnection.HTTP_OK) {
                        response = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
                final String body = response, message = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (body != null) {
                            responseListener.onResponse(body);
                        } else {
                            responseListener.onErrorResponse(message);
                        }
                    }
                });
            }
        }).start();
    }

    public interface ResponseListener {
        void onResponse(String response);

        void onErrorResponse(String error);
    }
}
