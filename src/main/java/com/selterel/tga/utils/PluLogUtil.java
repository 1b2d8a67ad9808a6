package com.selterel.tga.utils;

import android.util.Log;

/** The debug log of the older screens (tag "PluLog"). */
public class PluLogUtil {

    private static final String TAG = "PluLog";

    private PluLogUtil() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(Class<?> cls, String msg) {
        Log.d(TAG, cls.getSimpleName() + ": " + msg);
    }

    public static void eLog(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
