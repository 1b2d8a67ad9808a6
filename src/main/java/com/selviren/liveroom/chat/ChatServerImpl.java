package com.selviren.liveroom.chat;

import com.selviren.liveroom.chat.server.ChatServerCallback;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps the user callback and tracks whether a server request is pending.
 */
public class ChatServerImpl implements ChatServerCallback<Object> {

    private ChatServerCallback server;
    private AtomicBoolean isServer = new AtomicBoolean(false);

    public boolean isService() {
        return isServer.get();
    }

    /**
     * Stores a single listener, marks a request pending, and returns itself so the reply comes
     * back through onResponse.
     */
    public ChatServerCallback onServer(ChatServerCallback listener) {
        this.server = listener;
        isServer.set(true);
        return this;
    }

    @Override
    public void onResponse(Object data) {
        // The flag is cleared before forwarding, so the listener already sees isService() as
        // false.
        isServer.set(false);
        if (null != server) {
            /**
             * a missing response is reported as {"net_status":-1}
             */
            server.onResponse(null == data ? "{\"net_status\":-1}" : data);
        }
    }
}
