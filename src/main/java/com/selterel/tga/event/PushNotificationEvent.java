package com.selterel.tga.event;

import com.selterel.tga.net.bean.entity.JpushNotificationExtra;

/** A push notification was opened while the app was in the background; its extras as received (its link opens once the home screen is up). */
public class PushNotificationEvent extends JPushEvent {
    private final JpushNotificationExtra extra;

    public PushNotificationEvent(JpushNotificationExtra extra) {
        super(extra == null ? null : extra.getHrefTarget());
        this.extra = extra;
    }

    public JpushNotificationExtra getExtra() {
        return extra;
    }
}
