package com.selterel.utils.android;

import android.util.Log;

/** Short logger under the calling class's name (see {@link LogUtil2}). */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(Object msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void debug(Object msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void i(Object msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void info(Object msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void log(Object msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void error(Object msg) {
        LogUtil2.write(Log.ERROR, msg, -1);
    }
}
