package com.selterel.utils.net;

import com.selterel.lzutils.rx.RxNetUtil;

/** Whether the network is down, as the shared {@link RxNetUtil} sees it. */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkUnavailable() {
        return !RxNetUtil.getInstance().isNetworkAvailable();
    }
}
