/*
 * Lets an external StreamCallback2 replace each frame's texture. init creates a pbuffer EGL
 * context shared with Streamer.rootEgl. onMediaData makes that context current and hands the
 * listener the frame's texture, size, matrix, rotation and type together with the root context. It
 * then stores the returned texture id before passing the frame on, and without a listener frames
 * pass through unchanged.
 */
package com.calvavel.stream.lz;

import android.opengl.EGLContext;

import com.selterel.streamproxy.callback.StreamCallback2;
import com.calvavel.stream.EglBase;
import com.calvavel.stream.EglBase10;
import com.calvavel.stream.EglBase14;

/**
 * 自定义纹理处理,内部使用。
 * 处理完成后,必须要返回一个在该lib创建的纹理id
 * 此mediaframe传递下去
 *
 */
public class CustomTexProcessFilter extends VideoFilter implements VideoPreviewable {
    private StreamCallback2 listener = null;
    private EglBase eglBase = null;
    private boolean released = false;

    /**
     * Must run before frames arrive with a listener set, since onMediaData uses eglBase; it also
     * clears released so that a later release frees the newly created context.
     */
    public void init() {
        eglBase = EglBase.create(Streamer.rootEgl.getEglBaseContext(), EglBase.CONFIG_PIXEL_BUFFER);
        eglBase.createDummyPbufferSurface();
        eglBase.makeCurrent();
        eglBase.detachCurrent();
        released = false;
    }

    public void setListener(StreamCallback2 listener) {
        this.listener = listener;
    }

    @Override
    public void onMediaData(MediaFrameBuffer mediaframe) {
        if (listener != null) {
            eglBase.makeCurrent();
            android.opengl.EGLContext eglContext14 = null;
            javax.microedition.khronos.egl.EGLContext eglContext10 = null;
            // Only one of the two context arguments passed to the listener is non-null, matching
            // whichever EGL version the root context uses.
            if (Streamer.rootEgl.getEglBaseContext() instanceof EglBase14.Context) {
                eglContext14 = ((EglBase14.Context) Streamer.rootEgl.getEglBaseContext()).getEgl14Context();
            } else {
                eglContext10 =  ((EglBase10.Context) Streamer.rootEgl.getEglBaseContext()).getEgl10Context();
            }
            int textureID = listener.processTexture(mediaframe.getTextureID(), mediaframe.getWidth(), mediaframe.getHeight(), eglContext10, eglContext14,
                    mediaframe.getTransformMatrix(), mediaframe.getFrameRotate(), mediaframe.getTextureType());
            eglBase.detachCurrent();
            mediaframe.setTextureID(textureID);
            // The listener's result is always recorded as texture type 1, whatever type the
            // incoming frame had.
            mediaframe.setTextureType(1);
        }

        super.onMediaData(mediaframe);
    }

    @Override
    public void release() {
        if (!released) {
            eglBase.release();
            released = true;
        }
    }

    @Override
    public void enablePreview(boolean enable) {

    }
}
