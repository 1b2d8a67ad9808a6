package com.selterel.tga.clean.event;

/**
 * The private-chat connection came up or went down; the chat reloads its partners when it comes
 * back.
 */
public class ImConnectStateEvent {

    private final boolean connected;

    public ImConnectStateEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
