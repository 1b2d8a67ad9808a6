package com.selterel.tga.event;

/** Shows (action 1) or hides (action 0) the unread-message tip of the tool bar. */
public class MessageCountEvent {
    private final int action;

    public MessageCountEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
