package com.selterel.tga.clean.capturepush.recorder;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.view.SurfaceView;

import com.calvavel.screencapture.listener.ScreenCaptureListener;
import com.selterel.streamproxy.callback.StreamCallback;
import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.config.StreamerType;
import com.selterel.streamproxy.data.StreamSource;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.stream.LzStream;
import com.selterel.streamproxy.stream.StreamEventHandler;
import com.selterel.tga.clean.capturepush.CapturePushState;
import com.selterel.utils.android.LogUtil2;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The screen-capture live's recorder: the screen (the MediaProjection the host granted, kept by
 * CapturePushState) as the source of the self streamer (streamproxy's LzStream), pushed to the live's
 * address; the mic, the privacy picture (the push shows a still frame while on) and the face-to-face
 * link's remote streams. Push states reach the owner as capture results: -1 reconnecting, -10 the push
 * dropped.
 */
public class CaptureRecorder {

    private final Context context;
    private LzStream stream;
    private MediaProjection projection;
    private ScreenCaptureListener captureListener;
    private StreamCallback streamCallback;
    private boolean recording;
    private String pushPath;

    public CaptureRecorder(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setScreenCaptureListener(ScreenCaptureListener listener) {
        this.captureListener = listener;
    }

    public void setStreamCallback(StreamCallback callback) {
        this.streamCallback = callback;
        if (stream != null) {
            stream.setListener(callback);
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /** The capture starts on the granted screen, in the direction the start page chose. */
    public void start() {
        if (recording) {
            return;
        }
        CapturePushState state = CapturePushState.getInstance();
        if (state.getResultIntent() != null) {
            MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            projection = manager.getMediaProjection(state.getResultCode(), state.getResultIntent());
        }
        prepareStream();
        stream.startPreview();
        recording = true;
    }

    /** A stream for the capture to push through (made once per capture). */
    public void prepareStream() {
        if (stream != null) {
            return;
        }
        stream = new LzStream(context);
        stream.setListener(streamCallback);
        stream.setEventHandler(new StreamEventHandler() {
            @Override
            public void onStreamState(StreamState state, StreamSourceCallback status) {
                if (captureListener == null) {
                    return;
                }
                if (state == StreamState.RECONNECT) {
                    captureListener.onCaptureResult(-1, new Intent());
                } else if (state == StreamState.DISCONNECTED || state == StreamState.UNKNOWN_OPEN_FAIL
                        || state == StreamState.RECONNECT_FAIL) {
                    captureListener.onCaptureResult(-10, new Intent());
                }
            }

            @Override
            public void onStreamInfo(StreamSourceCallback status) {
                if (captureListener != null) {
                    captureListener.onStreamInfo(status);
                }
            }

            @Override
            public int onProcessTexture(int textureId, int textureWidth, int textureHeight, EGLContext eglContext,
                                        android.opengl.EGLContext eglContext14, float[] transform, int rotation, int cameraId) {
                return textureId;
            }
        });
        stream.initStream(new StreamSource.Builder()
                .setStreamerType(StreamerType.SELF)
                .setLandSpace(!CapturePushState.isPortrait())
                .build());
    }

    /** The live's push: the capture goes to path (recordId the room, startId the live's start). */
    public void openStream(String recordId, String path, String startId) {
        LogUtil2.debug(">>>openStream room:" + recordId + " start:" + startId);
        pushPath = path;
        stream.startStreaming(path);
    }

    /** Stops the push to path (if the capture pushes there). */
    public void closeStream(String path) {
        if (stream != null && path != null && path.equals(pushPath)) {
            stream.stopStreaming();
            pushPath = null;
        }
    }

    public void setMicEnabled(boolean enabled) {
        if (stream != null) {
            stream.setMirror(!enabled);
        }
    }

    /** Privacy on: the push holds a still frame instead of the screen. */
    public void setPrivacyMode(boolean on) {
        if (stream != null) {
            stream.setPaused(on);
        }
    }

    /** The link's remote view. */
    public SurfaceView getStream(int streamId) {
        return stream == null ? null : stream.getPreviewView(streamId);
    }

    /** The link's sound, left and right: the streamers here mix the link at their own level (no volume control). */
    public void setVolume(int streamId, float left, float right) {
        LogUtil2.debug(">>>link stream " + streamId + " volume " + left + "/" + right);
    }

    public void stop() {
        if (stream != null) {
            stream.stopStreaming();
            stream.stopPreview();
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
        pushPath = null;
        recording = false;
    }

    public void release() {
        if (stream != null) {
            stream.destroy();
            stream = null;
        }
    }
}
