package com.selterel.utils.common;

import android.util.Log;

import com.selterel.utils.android.LogUtil2;

/** Logger under the calling class's name; {@link #printLength} logs long text in chunks. */
public final class LogUtils {

    /** Longest text logcat shows on one line. */
    static final int CHUNK = 3000;

    private LogUtils() {
    }

    public static void d(Object msg) {
        LogUtil2.d(msg);
    }

    public static void debug(Object msg) {
        LogUtil2.debug(msg);
    }

    public static void info(Object msg) {
        LogUtil2.info(msg);
    }

    public static void log(Object msg) {
        LogUtil2.log(msg);
    }

    public static void print(Object msg) {
        LogUtil2.print(msg);
    }

    public static void print(Throwable e) {
        LogUtil2.error(e);
    }

    public static void printLength(Object msg) {
        String text = String.valueOf(msg);
        for (int i = 0; i < text.length(); i += CHUNK) {
            LogUtil2.print(text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
    }
}
