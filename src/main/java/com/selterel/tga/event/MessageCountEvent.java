package com.selterel.tga.event;

/** The number of unread messages changed. */
public class MessageCountEvent {
    private final int count;

    public MessageCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
