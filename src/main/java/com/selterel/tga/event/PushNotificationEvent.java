package com.selterel.tga.event;

/** A push notification arrived; its extras as received. */
public class PushNotificationEvent {
    private final String extra;

    public PushNotificationEvent(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }
}
