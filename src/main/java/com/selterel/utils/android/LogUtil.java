package com.selterel.utils.android;

import android.util.Log;

/** Short logger under the calling class's name (see {@link LogUtil2}). */
public final class LogUtil {

    private LogUtil() {
    }

    public static void d(String msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void debug(String msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void i(String msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void info(String msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void log(String msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void error(String msg) {
        LogUtil2.write(Log.ERROR, msg, -1);
    }
}
