package com.selterel.chat;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Opens the websockets of the chat lines. The sockets ping every 20 s so a dead line is noticed.
 */
public class ChatTransport {

    private final OkHttpClient client;

    public ChatTransport() {
        this(new OkHttpClient.Builder()
                .pingInterval(20, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build());
    }

    public ChatTransport(OkHttpClient client) {
        this.client = client;
    }

    public WebSocket open(String url, WebSocketListener listener) {
        return client.newWebSocket(new Request.Builder().url(url).build(), listener);
    }
}
