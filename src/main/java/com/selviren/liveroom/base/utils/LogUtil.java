/*
 * Wraps android.util.Log and forwards each level to the matching Log method, but only while the
 * static DEBUG flag is true. The flag starts as false, so nothing is logged until it is set.
 */
package com.selviren.liveroom.base.utils;

import android.util.Log;

/**
 * 日志输出类
 */
public final class LogUtil {
    public static boolean DEBUG = false;

    public static void v(String TAG, String msg) {
        logger("v", TAG, msg);
    }

    public static void d(String TAG, String msg) {
        logger("d", TAG, msg);
    }

    public static void i(String TAG, String msg) {
        logger("i", TAG, msg);
    }

    public static void w(String TAG, String msg) {
        logger("w", TAG, msg);
    }

    public static void e(String TAG, String msg) {
        logger("e", TAG, msg);
    }

    private static void logger(String type, String TAG, String msg) {
        if (DEBUG) {
            // Any type other than the four named ones falls through to Log.e, which is also the
            // branch used for "e".
            switch (type) {
                case "v":
                    Log.v(TAG, msg);
                    break;
                case "d":
                    Log.d(TAG, msg);
                    break;
                case "i":
                    Log.i(TAG, msg);
                    break;
                case "w":
                    Log.w(TAG, msg);
                    break;
                default:
                    Log.e(TAG, msg);
                    break;
            }
        }
    }

}
