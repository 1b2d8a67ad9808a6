package com.selterel.livecore.utils;

/**
 * The room's clock in seconds, as the server's time fields count it.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long currentTime() {
        return currentTimeSeconds();
    }
}
