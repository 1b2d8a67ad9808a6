// Stand-in for the KSY streamer SDK's (com.ksy.recordlib) KSYStreamer: no camera or encoder here; a started stream
// counts the frames and bytes its settings would send while it runs, and tells its listener it opened (status 0).
package com.ksy.recordlib.service.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.ksy.recordlib.service.streamer.OnStatusListener;

public class KSYStreamer {

    private KSYStreamerConfig config = new KSYStreamerConfig();
    private OnStatusListener listener;
    private String url;
    private long startedAt;
    private long sentMillis;
    private boolean streaming;
    private boolean front;

    public KSYStreamer(Context context) {
    }

    public void setConfig(KSYStreamerConfig config) {
        this.config = config;
        url = config.url;
        front = config.front;
    }

    public void setDisplayPreview(GLSurfaceView view) {
    }

    public void setOnStatusListener(OnStatusListener listener) {
        this.listener = listener;
    }

    public void setMuteAudio(boolean mute) {
    }

    public void enableDebugLog(boolean enable) {
    }

    public void setIsSlightBeauty(boolean slight) {
    }

    public void setBeautyFilter(int filter) {
    }

    public void showWaterMarkLogo(String path, float x, float y, float w, float h, float alpha) {
    }

    public void updateUrl(String url) {
        this.url = url;
    }

    public void startStream() {
        streaming = true;
        startedAt = System.currentTimeMillis();
        if (listener != null) {
            listener.onStatus(0, 0, 0, url);
        }
    }

    public void stopStream() {
        if (streaming) {
            sentMillis += System.currentTimeMillis() - startedAt;
        }
        streaming = false;
    }

    private long streamedMillis() {
        return sentMillis + (streaming ? System.currentTimeMillis() - startedAt : 0);
    }

    public int getUploadedKBytes() {
        return (int) (streamedMillis() * config.initVideoBitrate / 8000);
    }

    public long getEncodedFrames() {
        return streamedMillis() * config.frameRate / 1000;
    }

    /** No torch on this device. */
    public boolean toggleTorch(boolean on) {
        return false;
    }

    public void switchCamera() {
        front = !front;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        stopStream();
        listener = null;
    }
}
