package com.selterel.tga.event;

/** The chat (messages) entry was shown or hidden; when shown, the message icon is refreshed. */
public class ChatVisibilityEvent {
    public boolean visible;

    public ChatVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
