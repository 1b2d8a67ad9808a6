package com.selterel.tga.event;

/** Asks the screens showing the user's data to reload it; the reason is for logs. */
public class RefreshEvent {
    private final String reason;

    public RefreshEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
