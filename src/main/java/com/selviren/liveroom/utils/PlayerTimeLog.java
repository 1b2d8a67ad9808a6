package com.selviren.liveroom.utils;

import android.os.SystemClock;
import android.util.Log;

/**
 * Logs how long the steps of opening a room's video take (layout loaded, video loading, ...):
 * each report prints the time since the previous one. Only while DEBUG is on.
 */
public class PlayerTimeLog {
    public static boolean DEBUG = false;

    private static final String TAG = "PlayerTimeLog";
    private static long lastTime = 0;

    public static void report(String step, String extra) {
        if (!DEBUG) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long elapsed = lastTime == 0 ? 0 : now - lastTime;
        lastTime = now;
        Log.d(TAG, step + " +" + elapsed + "ms" + (extra != null ? " " + extra : ""));
    }
}
