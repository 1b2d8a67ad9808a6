package com.selterel.tga.log;

import android.util.Log;

/**
 * App log with levels: messages at baseLevel or above are written.
 */
public class Logger2 {

    private static final String TAG = "tga";

    /**
     * Lowest level that is written; callers add to it for more important messages.
     */
    public static int baseLevel = Log.DEBUG;

    public static void log(String msg, int level) {
        if (level >= baseLevel) {
            Log.println(Math.min(Math.max(level, Log.VERBOSE), Log.ASSERT), TAG, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
