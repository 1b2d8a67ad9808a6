package com.selviren.liveroom.chat.server;

/**
 * Receives every raw message (a JSON text) that arrives on the chat connection.
 */
public interface ChatMessageCallback {
    void onMessage(String data);
}
