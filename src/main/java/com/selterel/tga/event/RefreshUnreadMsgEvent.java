package com.selterel.tga.event;

/** Asks for the unread message count again; source says which screen asks. */
public class RefreshUnreadMsgEvent {
    private final Object source;

    public RefreshUnreadMsgEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
