package com.selterel.tga.event;

import com.selterel.tga.net.bean.entity.JpushNotificationExtra;

/** A push notification was opened while the app was in the background; its extras as received. */
public class PushNotificationEvent {
    private final JpushNotificationExtra extra;

    public PushNotificationEvent(JpushNotificationExtra extra) {
        this.extra = extra;
    }

    public JpushNotificationExtra getExtra() {
        return extra;
    }
}
