package com.selterel.streamproxy.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.selterel.streamproxy.callback.StreamCallback;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.streamproxy.config.StagesConfig;
import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.config.StreamerType;
import com.selterel.streamproxy.data.StreamSource;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.streamer.StreamCallback2;
import com.selterel.streamproxy.streamer.StreamerEngine;
import com.selterel.streamproxy.widget.LzStreamView;

/**
 * Stand-in for the pusher SDKs behind each streamer kind (KSY, Qiniu PLDroid, the self RTMP/RTC
 * streamer): camera, encoder and RTMP connection are devices, not served. It keeps the preview, push,
 * camera, torch, filter and link-channel state and reports what the callers wait for: READY when the
 * preview starts, STREAMING when a push to an address starts (UNKNOWN_OPEN_FAIL without one), the
 * channel joined. It sends no data.
 */
public class SdkStreamer implements StreamerEngine {

    private final StreamerType type;
    private StreamSource source;
    private StreamSourceCallback status;
    private StreamCallback2 callback;
    private StreamCallback listener;
    private boolean previewing, streaming, paused, mirror, frontCamera = true, torch, previewDisplay;
    private CameraFilter filter = CameraFilter.TYPE_FILTER_CLOSE;
    private String pushUrl, channel;

    public SdkStreamer(Context context, StreamerType type) {
        this.type = type;
    }

    public StreamerType getType() {
        return type;
    }

    /** The address the push went to (null while not pushing). */
    public String getPushUrl() {
        return streaming ? pushUrl : null;
    }

    public String getChannel() {
        return channel;
    }

    @Override public void init(StreamSource source, StreamSourceCallback status) {
        this.source = source;
        this.status = status;
    }

    @Override public void setStreamCallback(StreamCallback2 callback) {
        this.callback = callback;
    }

    @Override public void setListener(StreamCallback listener) {
        this.listener = listener;
    }

    @Override public boolean applyStage(StagesConfig stage) {
        return true;
    }

    @Override public void startPreview() {
        previewing = true;
        report(StreamState.READY);
    }

    @Override public void stopPreview() {
        previewing = false;
    }

    @Override public void startStreaming(StreamSource source) {
        this.source = source;
        if (TextUtils.isEmpty(source.getStreamUrl())) {
            report(StreamState.UNKNOWN_OPEN_FAIL);
            return;
        }
        pushUrl = source.getStreamUrl();
        streaming = true;
        paused = false;
        report(StreamState.STREAMING);
    }

    @Override public void stopStreaming() {
        streaming = false;
    }

    @Override public void resume() {
        paused = false;
    }

    @Override public void pause() {
        paused = true;
    }

    @Override public void destroy() {
        previewing = streaming = false;
        channel = null;
    }

    @Override public boolean configureStream(String key, String channel, String uid) {
        this.channel = channel;
        if (listener != null) {
            listener.onChannelJoined(channel, TextUtils.isDigitsOnly(uid) && !uid.isEmpty() ? Integer.parseInt(uid) : 0, 0);
        }
        return true;
    }

    @Override public boolean isCapable(String channel) {
        if (this.channel != null && this.channel.equals(channel)) {
            this.channel = null;
            return true;
        }
        return false;
    }

    @Override public void resetState() {
        streaming = false;
        paused = false;
    }

    @Override public void setCameraParams(int type, float width, float height, int fpsMin, int fpsMax) {
    }

    /** The torch lights only with the back camera. */
    @Override public boolean setTorch(boolean isFlash) {
        if (frontCamera) return false;
        torch = isFlash;
        return true;
    }

    public boolean isTorchOn() {
        return torch;
    }

    @Override public boolean setPreviewDisplay(boolean open, LzStreamView view) {
        previewDisplay = open;
        return true;
    }

    @Override public boolean setMirror(boolean isMirror) {
        mirror = isMirror;
        return true;
    }

    @Override public boolean setPaused(boolean isPause) {
        paused = isPause;
        return true;
    }

    @Override public boolean isPreviewing() {
        return previewing;
    }

    @Override public boolean setFilter(CameraFilter filter) {
        this.filter = filter;
        return true;
    }

    public CameraFilter getFilter() {
        return filter;
    }

    @Override public boolean shouldReconnect() {
        return streaming;
    }

    @Override public boolean isMuted() {
        return mirror;
    }

    @Override public boolean isPlaying() {
        return streaming && !paused;
    }

    @Override public SurfaceView getPreviewView(int sizeLevel) {
        return null;
    }

    /** Width, height, frame rate and bitrate (bps) the encoder is set to: higher video profiles push more. */
    @Override public int[] getVideoSize() {
        int profile = source == null ? 0 : source.getVideoProfile();
        int fps = status == null || status.frameRate == 0 ? 15 : status.frameRate;
        int bitrate = (600 + 200 * profile) * 1024;
        return source != null && source.isLandSpace() ? new int[]{1280, 720, fps, bitrate} : new int[]{720, 1280, fps, bitrate};
    }

    @Override public void switchCamera() {
        frontCamera = !frontCamera;
        if (frontCamera) torch = false;
    }

    @Override public boolean isFrontCamera() {
        return frontCamera;
    }

    @Override public void setBitrate(int kbps) {
        if (status != null) status.bitrate = kbps;
    }

    private void report(StreamState state) {
        if (callback != null) callback.onStreamState(state, status);
    }
}
