package com.mivaro.mobile.epa.opensdk;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * The open SDK's result callback: init keeps the callback, the request it was started with and the environment;
 * the open SDK's screens report their outcome to the kept callback.
 */
public abstract class ResultCallback {

    private static ResultCallback callback;
    private static String sdkParam;
    private static Environment_Config.NetType env;

    public static void init(ResultCallback resultCallback, String param, Environment_Config.NetType netType) {
        callback = resultCallback;
        sdkParam = param;
        env = netType;
    }

    /** What the open SDK's screens call when they end. */
    public static void report(boolean success, String msg) {
        if (callback != null) {
            callback.onResult(success, msg);
        }
    }

    public abstract void onResult(boolean success, String msg);
}
