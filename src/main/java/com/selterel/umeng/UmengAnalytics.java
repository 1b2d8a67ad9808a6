package com.selterel.umeng;

import android.content.Context;

import com.selterel.utils.android.LogUtil2;

import java.util.Map;

/**
 * Page and event statistics of the screens (the statistics SDK is not part of this build, so the
 * records go to the log).
 */
public class UmengAnalytics {

    public static void onResume(Context context, String page) {
        LogUtil2.debug("page start: " + page);
    }

    public static void onPause(Context context, String page) {
        LogUtil2.debug("page end: " + page);
    }

    public static void onEventStart(String page) {
        LogUtil2.debug("view start: " + page);
    }

    public static void onEventEnd(String page) {
        LogUtil2.debug("view end: " + page);
    }

    public static void reportEvent(Context context, String eventId) {
        LogUtil2.debug("event: " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        LogUtil2.debug("event: " + eventId + " " + label);
    }

    public static void onEventWithMap(Context context, String eventId, Map<String, String> values) {
        LogUtil2.debug("event: " + eventId + " " + values);
    }
}
