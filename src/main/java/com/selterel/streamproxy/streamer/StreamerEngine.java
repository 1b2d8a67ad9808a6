package com.selterel.streamproxy.streamer;

import android.content.Context;
import android.view.SurfaceView;

import com.selterel.streamproxy.callback.StreamCallback;
import com.selterel.streamproxy.config.CameraFilter;
import com.selterel.streamproxy.config.StagesConfig;
import com.selterel.streamproxy.data.StreamSource;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.widget.LzStreamView;

/**
 * One streamer kind (StreamerType) as LzStream drives it: preview, push, link channel and camera.
 */
public interface StreamerEngine {

    void init(StreamSource source, StreamSourceCallback status);

    void setStreamCallback(StreamCallback2 callback);

    void setListener(StreamCallback listener);

    boolean applyStage(StagesConfig stage);

    void startPreview();

    void stopPreview();

    void startStreaming(StreamSource source);

    void stopStreaming();

    void resume();

    void pause();

    void destroy();

    /** Joins a link channel: key, channel name, uid. */
    boolean configureStream(String key, String value, String scope);

    /** Leaves the named link channel. */
    boolean isCapable(String key);

    void resetState();

    void setCameraParams(int type, float width, float height, int fpsMin, int fpsMax);

    boolean setTorch(boolean isFlash);

    boolean setPreviewDisplay(boolean open, LzStreamView view);

    boolean setMirror(boolean isMirror);

    boolean setPaused(boolean isPause);

    boolean isPreviewing();

    boolean setFilter(CameraFilter filter);

    boolean shouldReconnect();

    boolean isMuted();

    boolean isPlaying();

    SurfaceView getPreviewView(int sizeLevel);

    int[] getVideoSize();


    void switchCamera();

    boolean isFrontCamera();

    void setBitrate(int kbps);
}
