package com.selterel.utils.android;

import android.util.Log;

/** Logger under the calling class's name (see {@link LogUtil2}). */
public final class Logger {

    private Logger() {
    }

    public static void d(String msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void debug(String msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void logDebug(String msg) {
        LogUtil2.write(Log.DEBUG, msg, -1);
    }

    public static void info(String msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void log(String msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void print(String msg) {
        LogUtil2.write(Log.INFO, msg, -1);
    }

    public static void verbose(String msg) {
        LogUtil2.write(Log.VERBOSE, msg, -1);
    }

    public static void warn(String msg) {
        LogUtil2.write(Log.WARN, msg, -1);
    }

    public static void error(String msg) {
        LogUtil2.write(Log.ERROR, msg, -1);
    }

    public static void logError(String msg) {
        LogUtil2.write(Log.ERROR, msg, -1);
    }
}
