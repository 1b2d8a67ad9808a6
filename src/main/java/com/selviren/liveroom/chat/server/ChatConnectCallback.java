package com.selviren.liveroom.chat.server;

/**
 * Outcome of ChatClient.connect; onSuccess gets the address that was connected.
 */
public interface ChatConnectCallback {
    void onSuccess(String ip);

    void onError();
}
