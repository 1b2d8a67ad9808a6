package com.selterel.utils.android;

import android.util.Log;

/** Logger under the calling class's name (see {@link LogUtil2}). */
public final class Logger {

    private Logger() {
    }

    public static void d(Object msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void debug(Object msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void logDebug(Object msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void info(Object msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void log(Object msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void print(Object msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void verbose(Object msg) {
        LogUtil2.write(Log.VERBOSE, msg, -1);
    }

    public static void warn(Object msg) {
        LogUtil2.write(Log.WARN, msg, -1);
    }

    public static void error(Object msg) {
        LogUtil2.write(Log.ERROR, msg, -1);
    }

    public static void logError(Object msg) {
        LogUtil2.write(Log.ERROR, msg, -1);
    }
}
