package com.selterel.tga.clean.capturepush.service;

/**
 * What the push screen asks of the running screen-capture push (the capture service's binder).
 */
public interface PushService {

    /** Privacy on: the viewers see a still picture instead of the screen. */
    void setPrivacyMode(boolean enabled);
}
