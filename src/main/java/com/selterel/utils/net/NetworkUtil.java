package com.selterel.utils.net;

import com.selterel.lzutils.rx.RxNetUtil;

/** Whether the network is down, as the shared {@link RxNetUtil} sees it through the app. */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkUnavailable() {
        return !RxNetUtil.getInstance(com.selterel.tga.clean.app.App.getInstance()).isNetworkAvailable();
    }
}
