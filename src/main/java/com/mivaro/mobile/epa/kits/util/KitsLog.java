package com.mivaro.mobile.epa.kits.util;

import android.util.Log;

/**
 * The kits' log.
 */
public class KitsLog {

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        Log.e("KitsLog", String.valueOf(e), e);
    }
}
