package com.selviren.liveroom.base.http.callback;

/**
 * Raw transport result of a request run by the HttpManager.
 */
public interface YoyoServerCallback {
    void onResponseOK(String response);

    void onResponseError(int code, String msg);
}
