package com.selterel.streamproxy.streamer;

import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.data.StreamSourceCallback;

import javax.microedition.khronos.egl.EGLContext;

/**
 * What a streamer reports to LzStream: states, periodic status, each camera frame, and whether
 * stages are still pending.
 */
public interface StreamCallback2 {

    boolean isStagesEmpty();

    void onStreamState(StreamState state, StreamSourceCallback status);

    void onStreamStatus(StreamSourceCallback status);

    int onDrawFrame(int textureId, int width, int height, EGLContext eglContext, android.opengl.EGLContext eglContext14,
                    float[] transform, int rotation, int cameraId);
}
