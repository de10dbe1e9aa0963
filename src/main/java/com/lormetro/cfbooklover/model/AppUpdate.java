package com.lormetro.cfbooklover.model;

public class AppUpdate {
    public VersionUpdate version_update;

    public static class VersionUpdate {
        public int status;
        public String msg;
        public String url;

        public int getStatus() {
            return status;
        }
    }
}
