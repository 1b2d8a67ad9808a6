package com.ksy.recordlib.service.streamer;

/**
 * Stand-in for KSY's recordlib status callback (the KSY streamer SDK is served by no registry):
 * the streamer's status codes, 1000 when camera and encoder are ready, 0 when a push has opened.
 */
public interface OnStatusListener {
    void onStatus(int status, int codecId, int frameCount, String msg);
}
