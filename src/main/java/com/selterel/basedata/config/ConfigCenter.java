package com.selterel.basedata.config;

import com.selterel.basedata.net.http.api.ApiUrls;

/** Where the app's hosts are reached: a host by the setting of its first name (ApiUrls). */
public class ConfigCenter {

    private static final ConfigCenter INSTANCE = new ConfigCenter();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public String resolveHost(String host) {
        return ApiUrls.baseUrl(host.split("\\.")[0]);
    }
}
