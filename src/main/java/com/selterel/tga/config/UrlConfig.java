package com.selterel.tga.config;

/** The web addresses that shares link to (settings; each is followed by a room, domain or id). */
public class UrlConfig {
    public static String ROOM_BASE_URL = "http://m.host.example/";
    public static String LIVE_ROOM_BASE_URL = "http://m.host.example/";
    public static String VIDEO_BASE_URL = "http://m.host.example/";
    public static String PLAYBACK_BASE_URL = "http://m.host.example/playback/";
    public static String SUIPAI_URL_PREFIX = "http://m.host.example/";
    public static String VIDEO_URL_PREFIX = "http://m.host.example/";
    public static String SHARED_URL_PREFIX = "http://m.host.example/";

    private UrlConfig() {
    }
}
