/*
 * Wraps one LzStream, created in the constructor, and forwards preview, streaming, camera, torch,
 * filter and live-room calls to it. It keeps its own copies of the muted flag, the paused flag and
 * the chosen filter. The muted flag is re-applied whenever the wrapped event handler reports
 * STREAMING or RECONNECT_SUC. Live-room calls go through the stream's resource releaser; when that
 * releaser is missing they return early or give a default. For the SELF streamer type, background
 * capture preview uses a floating window from CaptureWindowManager and needs float-window
 * permission; other streamer types pass a null view to the stream.
 */
package com.selterel.tga.clean.suipaipush.stream;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;

import com.selterel.basedomain.biz.live.CloseLiveUseCase;
import com.selterel.basedomain.biz.live.LiveRequest;
import com.selterel.basedomain.biz.live.LinkMicRequest;
import com.selterel.basedomain.entity.clean.StartLiveEntity;
import com.selterel.streamproxy.callback.StreamCallback;
import com.selterel.streamproxy.permission.StreamPermissions;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.streamproxy.config.StagesConfig;
import com.selterel.streamproxy.config.StreamConfig;
import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.config.StreamerType;
import com.selterel.streamproxy.data.StreamSource;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.stream.LzStream;
import com.selterel.streamproxy.stream.StreamComponents;
import com.selterel.streamproxy.stream.StreamEventHandler;
import com.selterel.streamproxy.widget.LzStreamView;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.capturepush.window.BackStreamWindow;
import com.selterel.tga.clean.capturepush.window.CaptureWindowManager;
import com.selterel.tga.component.ComponentReporter;

import cn.calvavel.player.detection.netease.config.NeteaseDetectionConfig;

import javax.microedition.khronos.egl.EGLContext;

import rx.Observable;

public class CameraPusher {
    private LzStream stream;
    private Context context;
    /**
     * Remembered so the event handler can push it back to the stream after each reconnect; starts
     * false.
     */
    private boolean muted = false;
    private boolean videoEnabled = false;

    /**
     * Starts at TYPE_FILTER_CLOSE, so isBeautyOn reports false until setFilter picks another
     * filter.
     */
    private CameraFilter filter = CameraFilter.TYPE_FILTER_CLOSE;
    private StagesConfig stagesConfig;

    public CameraPusher(Context context) {
        this.context = context;
        stream = new LzStream(context);
        stagesConfig = null;
    }

    public void setComponentFactory(StreamComponents componentListener) {
        stream.setup(componentListener);
    }

    /**
     * The stream gets a wrapper rather than the listener itself, so this class can react to state
     * changes; a null listener is allowed and only disables forwarding.
     */
    public void setEventListener(final StreamEventHandler listener) {
        stream.setEventHandler(new StreamEventHandler() {
            @Override
            public void onStreamState(StreamState state, StreamSourceCallback callback) {
                if (listener != null) {
                    listener.onStreamState(state, callback);
                }
                // Re-applies the stored flag once streaming starts or a reconnect succeeds, so a
                // value set earlier still holds on the new stream.
                if (state == StreamState.RECONNECT_SUC || state == StreamState.STREAMING) {
                    CameraPusher.this.setMuted(CameraPusher.this.muted);
                }
            }

            @Override
            public void onStreamInfo(StreamSourceCallback callback) {
                if (listener != null) {
                    listener.onStreamInfo(callback);
                }
            }

            @Override
            public int onProcessTexture(int textureId, int textureWidth, int textureHeight, EGLContext sharedContext, android.opengl.EGLContext bsEgl14Context, float[] transforms, int rotatedDegrees, int format) {
                if (listener != null) {
                    listener.onProcessTexture(textureId, textureWidth, textureHeight, sharedContext, bsEgl14Context, transforms, rotatedDegrees, format);
                }
                // The stream always gets the incoming textureId back unchanged; whatever the outer
                // listener returns is discarded.
                return textureId;
            }
        });
    }

    public void setStreamCallback(StreamCallback listener) {
        stream.setListener(listener);
    }

    public void setSource(StreamSource source) {
        stream.initStream(source);
    }

    public boolean bindActivity(Activity activity) {
        return stream.isActivityAllowed(activity);
    }

    public void startPreview() {
        stream.startPreview();
    }

    public void stopPreview() {
        stream.stopPreview();
    }

    public void setUrl(String url) {
        stream.startStreaming(url);
    }

    public Observable fetchStreamUrl() {
        // With no stream or releaser, subscribers get one empty string instead of a null
        // Observable.
        if (stream == null || stream.getResourceReleaser() == null) return Observable.just("");
        return (Observable) stream.getResourceReleaser().getStatus();
    }

    public void stopPush() {
        stream.stopStreaming();
    }

    public void onResume() {
        stream.resumeStreaming();
    }

    public void onPause() {
        stream.pauseStreaming();
    }

    public void onDestroy() {
        stream.destroy();
    }

    public boolean joinChannel(String encodeType, String videoAccessToken, String audioAccessToken) {
        return stream.configureStream(encodeType, videoAccessToken, audioAccessToken);
    }

    public boolean leaveChannel(String recPath) {
        return stream.isCapable(recPath);
    }

    public void releaseStream() {
        if (stream != null) stream.resetState();
    }

    public void setFocusPoint(int cameraId, float focusX, float focusY) {
        // The last two arguments are fixed at 180 and 320 for every call; only the camera id and
        // focus point vary.
        stream.setCameraParams(cameraId, focusX, focusY, 180
                , 320);
    }

    /**
     * Four cases. Push on, with a non-SELF streamer or the permission: start capture preview if
     * nothing is playing; if something is already playing, return true. Push on, SELF without
     * permission: detach any playing preview, then return setTorch(true). Push off while playing:
     * disable capture preview. Push off otherwise: setTorch(false).
     */
    public boolean setPushEnabled(boolean push) {
        boolean result = true;
        if (push) {
            // 自有推流器需要悬浮窗权限才能使用后台预览
            if (StreamConfig.streamerType != StreamerType.SELF || StreamPermissions.hasFloatWindowPermission(context)) {
                if (!stream.isPlaying()) {
                    result = setCapturePreview(true);
                }
            } else {
                if (stream.isPlaying()) {
                    setCapturePreview(false);
                }
                result = stream.setTorch(true);
            }
        } else {
            result = stream.isPlaying() ? setCapturePreview(false) : stream.setTorch(false);
        }
        return result;
    }

    /**
     * For SELF, disabling takes the view out of the existing back window and removes the window.
     * Enabling returns false without float-window permission, otherwise it creates a window. In
     * every other case preView stays null before setPreviewDisplay is called.
     */
    public boolean setCapturePreview(boolean enable) {
        LzStreamView preView = null;
        if (StreamConfig.streamerType == StreamerType.SELF) {
            if (!enable) {
                if (CaptureWindowManager.backStreamWindow != null && CaptureWindowManager.backStreamWindow.getStreamView() != null) {
                    // The view is read before the window is removed, so the stream still receives
                    // it when preview is disabled.
                    preView = CaptureWindowManager.backStreamWindow.getStreamView().getLzStreamView();
                    CaptureWindowManager.removeBackStreamWindow(App.getAppContext());
                }
            } else {
                if (!StreamPermissions.hasFloatWindowPermission(context)) {
                    return false;
                }
                BackStreamWindow window = CaptureWindowManager.createBackStreamWindow(App.getAppContext());
                // If the new window has no stream view, preView stays null and the stream gets
                // null for an enable call.
                if (window.getStreamView() != null)
                    preView = window.getStreamView().getLzStreamView();
            }
        }
        return stream.setPreviewDisplay(enable, preView);
    }

    /**
     * The flag is stored before forwarding, so the reconnect handler re-applies the latest value
     * even when this call returns false.
     */
    public boolean setMuted(boolean muted) {
        this.muted = muted;
        return stream.setMirror(muted);
    }

    public boolean setPaused(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
        return stream.setPaused(videoEnabled);
    }

    public boolean isPreviewing() {
        return stream.isPreviewing();
    }

    public boolean setFilter(CameraFilter filter) {
        this.filter = filter;
        return stream.setFilter(filter);
    }

    public void startLive(StartLiveEntity channelInfo, LiveRequest.LiveRoomCallback callback) {
        // Returns without invoking the callback when there is no releaser, so the caller gets no
        // answer at all.
        if (stream == null || stream.getResourceReleaser() == null) return;
        stream.getResourceReleaser().startLive(channelInfo, callback);
    }

    public void stopLinkMic(int channelId, LinkMicRequest.LinkMicRequestCallback callback) {
        if (stream == null || stream.getResourceReleaser() == null) return;
        // Forwards the channel id and callback to the releaser's requestLinkMic; with no releaser
        // it returns silently.
        stream.getResourceReleaser().requestLinkMic(channelId, callback);
    }

    public boolean isStarted() {
        // False when either the stream or its releaser is missing.
        return stream != null && stream.getResourceReleaser() != null
                ? stream.getResourceReleaser().isLive() : false;
    }

    public boolean isStreaming() {
        return stream.shouldReconnect();
    }

    public boolean isLinkMicActive() {
        return stream.isMuted();
    }

    /**
     * 当前滤镜效果是否可用
     */
    public boolean isBeautyOn() {
        // True only for a filter other than CLOSE and NONE, for example one chosen through
        // setFilter.
        return stream != null && !filter.equals(CameraFilter.TYPE_FILTER_CLOSE)
                && !filter.equals(CameraFilter.TYPE_FILTER_NONE);
    }

    /**
     * 软解时返回false，硬解时返回true
     */
    public boolean isHardwareCodec() {

        // False when there is no stream source, whatever the codec would have been.
        return stream != null && stream.getStreamSource() != null ?
                stream.getStreamSource().isHardCodec() : false;
    }

    public SurfaceView getPreviewView(final int maxLongEdge) {
        return stream.getPreviewView(maxLongEdge);
    }

    /**
     * 上报视频相关统计数据
     */
    public void reportStats(int reportType, StreamSourceCallback sourceCallback) {
        // Every report type first copies the current stream URL into the detection config, even
        // types not handled below.
        if (stream.getStreamSource() != null) {
            NeteaseDetectionConfig.getInstance().streamUrl = stream.getStreamSource().getStreamUrl();
        }

        // Type 1 needs a non-null sourceCallback and sends formatted rates: sendFps 15 becomes
        // "15fps" and bitrate 800 becomes "800KBps". Type 2 reports the fixed code 301 with its
        // message from ComponentReporter. Any other type only updates the URL.
        switch (reportType) {
            case 1:
                ComponentReporter.getInstance().reportStats(reportType, sourceCallback.sendFps + "fps", sourceCallback.captureFps + "fps", sourceCallback.bitrate + "KBps");
                break;
            case 2:
                final int errorCode = 301;
                ComponentReporter.getInstance().reportError(reportType, String.valueOf(errorCode), ComponentReporter.getErrorMessage(errorCode));
                break;
        }
    }

    public int[] getPreviewSize() {
        // Null when there is no stream.
        return stream != null ? stream.getVideoSize() : null;
    }

    public void switchCamera() {
        stream.switchCamera();
    }

    public boolean isFrontCamera() {
        return stream.isFrontCamera();
    }

    /** The streamer offers three beauty filters (CameraFilter 1-3): the beauty button opens their picker. */
    public boolean isMeiyanPanelMode() {
        return true;
    }

    /** The front camera has no torch. */
    public boolean isLightDisabled() {
        // Also true when there is no stream, so the light control is disabled before setup.
        return stream == null || stream.isFrontCamera();
    }

    public boolean switchLight(boolean on) {
        return stream.setTorch(on);
    }

    public void muteMic(boolean mute) {
        // Same as setMuted, but the result is dropped.
        setMuted(mute);
    }

    /**
     * Level 1 lowers the bitrate from the one the status reports (weak network).
     */
    public void adjustBitrate(int level, StreamSourceCallback info) {
        stream.adjustBitrate(level, info);
    }

    /**
     * Ends the live on the server with the exit code; the answer carries the live's statistics.
     */
    public void closeLive(int exitCode, CloseLiveUseCase.CloseLiveCallback callback) {
        if (stream == null || stream.getResourceReleaser() == null) return;
        // Returns without invoking the callback when no releaser exists.
        stream.getResourceReleaser().closeLive(exitCode, callback);
    }
}
