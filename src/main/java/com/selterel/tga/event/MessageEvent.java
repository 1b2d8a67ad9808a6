package com.selterel.tga.event;

/** The message list was opened or changed (type 1: read). */
public class MessageEvent {
    private final int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
