package com.selterel.tga.clean.capturepush.service;

import com.selterel.tga.clean.capturepush.CaptureCallback;

/**
 * The capture service's binder as the push screen holds it.
 */
public interface CaptureController extends PushService {

    /** The screen that hears the capture (the last one registered). */
    void registerCallback(CaptureCallback callback);

    /** The service ends. */
    void stopCapture();

    void setAudioEnabled(boolean enable);

    /** The push address changed: the stream at url closes. */
    void setStreamUrl(String url);

    /** The link's sound. */
    void setVolume(float left, float right);
}
