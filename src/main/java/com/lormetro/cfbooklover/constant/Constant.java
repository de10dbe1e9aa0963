package com.lormetro.cfbooklover.constant;

public class Constant {
    public static boolean USER_IS_VIP = false;
    public static final String INTERSTITIALAD_ID = "cfbooklover-main-interstitial";
    // 接口地址: the API stand-in on this machine (stubs/api)
    public static String BASE_URL = "http://localhost:8787";
}
