package com.selterel.tga.event;

/** A link-mic (co-host) step happened: type 3 is a request sent or answered; data as given. */
public class LinkMicEvent {
    private final int type;
    private final Object data;

    public LinkMicEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
