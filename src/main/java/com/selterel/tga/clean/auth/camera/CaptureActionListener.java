package com.selterel.tga.clean.auth.camera;

/**
 * What HandleCaptureView's buttons do with a photo just taken (take it again, turn it, keep it), and the
 * camera's back request.
 */
public interface CaptureActionListener {

    void onRetry();

    void onRotate();

    void onSave();

    void onBackRequested();
}
