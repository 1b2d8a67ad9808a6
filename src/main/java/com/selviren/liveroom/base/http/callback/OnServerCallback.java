package com.selviren.liveroom.base.http.callback;

/**
 * Result of a server call: onOK gets the parsed record (or the raw text when no type was given).
 */
public interface OnServerCallback {
    void onOK(Object record);

    void onError(int code, String msg);
}
