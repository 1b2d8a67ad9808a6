package com.selterel.tga.clean.capturepush.service;

/**
 * What the push screen asks of the running screen-capture push (the capture service's binder).
 */
public interface PushService {

    /** Privacy on: the viewers see a still picture instead of the screen. */
    void setPrivacyMode(boolean enabled);

    /** The capture starts (its encoder sizes go into the live's start parameters) and the floating controls open. */
    void startRecording();

    /** The capture stops (the live is over). */
    void stopRecording();

    /** The live is on: the capture is pushed to path. */
    boolean startLive(String recordId, String path, String startId);
}
