package com.selterel.lzutils.android;

import android.content.Context;

import com.selterel.lzutils.rx.RxNetUtil;

/** Whether a network connection is up (see {@link RxNetUtil}). */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return RxNetUtil.getInstance(context).isNetworkAvailable();
    }

    public static boolean isAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
