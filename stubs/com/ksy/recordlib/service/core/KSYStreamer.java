package com.ksy.recordlib.service.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.ksy.recordlib.service.streamer.OnStatusListener;

/**
 * Stand-in for KSY's recordlib camera streamer (the SDK is served by no registry; camera, encoder and
 * RTMP connection are devices). It keeps the preview, push address, camera, torch and mute state; it reports
 * 1000 (ready) when the preview resumes, 0 when a push to an address opens and -1006 (an open failure)
 * without one. While pushing it counts the frames and kilobytes an encoder at the configured frame
 * rate and initial bitrate would have sent; it sends no data.
 */
public class KSYStreamer {

    private KSYStreamerConfig config = new KSYStreamerConfig();
    private OnStatusListener listener;
    private GLSurfaceView preview;
    private String url;
    private boolean previewing, streaming, torch, muted, front;
    private long pushStartMs;

    public KSYStreamer(Context context) {
    }

    public void setConfig(KSYStreamerConfig config) {
        this.config = config;
        url = config.url;
        front = config.frontCamera;
    }

    public void setDisplayPreview(GLSurfaceView view) {
        preview = view;
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.listener = listener;
    }

    public void setMuteAudio(boolean mute) {
        muted = mute;
    }

    public void enableDebugLog(boolean enable) {
    }

    public void setIsSlightBeauty(boolean slight) {
    }

    public void setBeautyFilter(int filter) {
    }

    public void showWaterMarkLogo(String path, float x, float y, float width, float height, float alpha) {
    }

    /** The preview starts again (camera and encoder ready). */
    public void onResume() {
        previewing = true;
        report(1000, "ready");
    }

    public void onPause() {
        previewing = false;
    }

    public void updateUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return streaming ? url : null;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void startStream() {
        if (TextUtils.isEmpty(url == null ? null : url.trim())) {
            report(-1006, "connect failed: no address");
            return;
        }
        streaming = true;
        pushStartMs = System.currentTimeMillis();
        report(0, "open stream success");
    }

    public void stopStream() {
        streaming = false;
    }

    /** The torch is turned as asked: true. */
    public boolean toggleTorch(boolean open) {
        torch = open;
        return true;
    }

    public void switchCamera() {
        front = !front;
    }

    public void onDestroy() {
        stopStream();
        listener = null;
    }

    public long getEncodedFrames() {
        return streaming ? pushedMs() * Math.max(1, config.frameRate) / 1000 : 0;
    }

    public int getUploadedKBytes() {
        return streaming ? (int) (pushedMs() * config.initBitrate / 8 / 1000) : 0;
    }

    private long pushedMs() {
        return System.currentTimeMillis() - pushStartMs;
    }

    private void report(int status, String msg) {
        if (listener != null) {
            listener.onStatus(status, 0, 0, msg);
        }
    }
}
