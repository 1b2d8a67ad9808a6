package com.selterel.tga.event;

/** Asks for the unread message count again; type says why. */
public class RefreshMessageEvent {
    private final int type;

    public RefreshMessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
