package com.selterel.tga.clean.sdk;

/**
 * The SDKs whose crashes the app counts, each {crash message, sdk key, code}. Per sdk key the
 * preferences hold "<key>_crash_count" and "<key>_next_time" (when the SDK may start again).
 */
public class SdkCrashConfig {

    public static final String[] FIRST_SDK = {"sdk crash: player", "player", "1"};
    public static final String[] SECOND_SDK = {"sdk crash: push", "push", "2"};
    public static final String[] THIRD_SDK = {"sdk crash: share", "share", "3"};
    public static final String[] FIFTH_SDK = {"sdk crash: link mic", "linkmic", "5"};
    public static final String[] SIXTH_SDK = {"sdk crash: stats", "stats", "6"};

    static final String[][] ALL = {FIRST_SDK, SECOND_SDK, THIRD_SDK, FIFTH_SDK, SIXTH_SDK};
}
