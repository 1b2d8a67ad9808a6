package com.selterel.streamproxy.stream;

import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.data.StreamSourceCallback;

import javax.microedition.khronos.egl.EGLContext;

/**
 * Stream events handed on to the screen.
 */
public interface StreamEventHandler {

    void onStreamState(StreamState state, StreamSourceCallback status);

    void onStreamInfo(StreamSourceCallback status);

    int onProcessTexture(int textureId, int textureWidth, int textureHeight, EGLContext eglContext,
                         android.opengl.EGLContext eglContext14, float[] transform, int rotation, int cameraId);
}
