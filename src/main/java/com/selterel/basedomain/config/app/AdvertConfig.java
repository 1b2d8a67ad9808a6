package com.selterel.basedomain.config.app;

/**
 * What the welcome screen learns at start: whether DNSPod resolving is on, whether this device is on the white list,
 * and that the start has run.
 */
public class AdvertConfig {

    public static boolean dnspodEnabled;
    public static boolean isWhiteList;
    public static boolean initialized;

    private AdvertConfig() {
    }
}
