package com.selviren.liveroom.chat.server;

/**
 * Reply of a chat send (the server's response text, or null when it failed).
 */
public interface ChatServerCallback<T> {
    void onResponse(T data);
}
