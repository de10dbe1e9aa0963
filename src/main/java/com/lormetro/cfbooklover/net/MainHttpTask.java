package com.lormetro.cfbooklover.net;

import java.util.HashMap;
import java.util.Map;

public class MainHttpTask {
    private static MainHttpTask mainHttpTask;
    private Map<String, String> replies = new HashMap<>();

    public static MainHttpTask getInstance() {
        if (mainHttpTask == null) {
            mainHttpTask = new MainHttpTask();
        }
        return mainHttpTask;
    }

    public void clean() {
        replies.clear();
    }
}
