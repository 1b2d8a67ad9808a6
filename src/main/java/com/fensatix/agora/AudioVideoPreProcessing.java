/*
 * Bridges a native audio/video library to Java: loading the class loads the library,
 * registerPreProcessing and deregisterPreProcessing turn native processing on and off, and the
 * private VM_ methods pass each audio buffer or video frame to one listener. That listener must be
 * set before registering, and setting it and delivering to it share one lock. I420Frame describes
 * a frame either as a texture or as three YUV planes with strides.
 */
package com.fensatix.agora;

import java.nio.ByteBuffer;

public class AudioVideoPreProcessing {

    static {
        // Runs once at class initialization, so the native methods below resolve before any
        // instance can call them; if the library cannot be loaded, the class fails to initialize
        // with an UnsatisfiedLinkError.
        System.loadLibrary("apm-agora_plugin");
    }

    public interface AgoraAudioVideoCallbackInterface {
        public void onMixedAudioData(ByteBuffer rawData);
        public void onRemoteAudioData(ByteBuffer rawData);
        public void onCaptureVideoData(I420Frame frame);
        public void onRemoteRenderVideoData(int uid, I420Frame frame);
    }

    /**
     * Holds either a texture frame (yuvFrame false, null strides and planes) or a YUV frame
     * (yuvFrame true, three strides and planes); every constructor rejects a rotation that is not
     * a multiple of 90, such as -45, but accepts -90 or 450.
     */
    public static class I420Frame {
        I420Frame(int width, int height, int rotationDegree,
            int textureId, float[] samplingMatrix) {
            this.width = width;
            this.height = height;
            this.yuvStrides = null;
            this.yuvPlanes = null;
            this.samplingMatrix = samplingMatrix;
            this.textureId = textureId;
            this.yuvFrame = false;
            this.rotationDegree = rotationDegree;
            if (rotationDegree % 90 != 0) {
                throw new IllegalArgumentException("Rotation degree not multiple of 90: " + rotationDegree);
            }
        }

        /**
         * Same as the package-private texture constructor, but also sets mIsOESTex, which the
         * other constructors leave at false.
         */
        public I420Frame(int width, int height, int rotationDegree,
                int textureId, float[] samplingMatrix, boolean mIsOESTex) {

            this.width = width;
            this.height = height;
            this.yuvStrides = null;
            this.yuvPlanes = null;
            this.samplingMatrix = samplingMatrix;
            this.textureId = textureId;
            this.yuvFrame = false;
            this.rotationDegree = rotationDegree;
            this.mIsOESTex = mIsOESTex;
            if (rotationDegree % 90 != 0) {
                throw new IllegalArgumentException("Rotation degree not multiple of 90: " + rotationDegree);
            }
        }

        /**
         * YUV frames get a fixed vertical-flip matrix: read column-major, as OpenGL does, it maps
         * texture coordinate (u, v) to (u, 1 - v), so v = 0.25 becomes 0.75 while u is unchanged.
         */
        I420Frame(int width, int height, int rotationDegree,
                int[] yuvStrides, ByteBuffer[] yuvPlanes) {
            this.width = width;
            this.height = height;
            this.yuvStrides = yuvStrides;
            this.yuvPlanes = yuvPlanes;
            this.yuvFrame = true;
            this.rotationDegree = rotationDegree;
            if (rotationDegree % 90 != 0) {
                throw new IllegalArgumentException("Rotation degree not multiple of 90: " + rotationDegree);
            }
            // Vertical flip as sampling matrix.
            samplingMatrix = new float[] {
                1, 0, 0, 0,
                0, -1, 0, 0,
                0, 0, 1, 0,
                0, 1, 0, 1};
        }

        /**
         * A quarter turn swaps the sides: a 640x480 frame at 90 or 270 degrees gives 480 here, and
         * at 0 or 180 it gives 640.
         */
        public int rotatedWidth() {
            return rotationDegree % 180 == 0 ? width : height;
        }

        public int rotatedHeight() {
            return rotationDegree % 180 == 0 ? height : width;
        }

        @Override
        public String toString() {
            // Texture frames carry null strides, so they print the texture id instead.
            if (yuvStrides == null) {
                return width + "x" + height + ":texture:" + textureId;
            }
            // YUV frames print their three strides, which needs yuvStrides to hold at least three
            // entries.
            return width + "x" + height + ":" + yuvStrides[0] + ":" + yuvStrides[1] + ":" + yuvStrides[2];
        }

        public final int width;
        public final int height;
        public final int[] yuvStrides;
        public ByteBuffer[] yuvPlanes;
        public final boolean yuvFrame;
        public int rotationDegree;
        /** matrix transforms coordinates in [0, 1] coordinates*/
        public final float[] samplingMatrix;
        public int textureId;
        public boolean mIsOESTex = false;
    };

    public final void registerPreProcessing() {
        // Registration requires a listener already set; without one this throws before the native
        // side is touched.
        if (mAgoraAudioVideoCallbackInterface == null) {
            throw new IllegalStateException("should call set AgoraAudioVideoCallbackInterface first");
        }
        doRegisterPreProcessing();
    }

    public final void deregisterPreProcessing() {
        doDeregisterPreProcessing();
    }

    /**
     * Holding mLock while calling the listener keeps it from being swapped or cleared
     * mid-delivery, but a slow listener also blocks setAgoraAudioVideoCallbackInterface and the
     * other deliveries; with no listener the data is dropped.
     */
    private void VM_onMixedAudioData(ByteBuffer rawData) {
        synchronized (mLock) {
            if (mAgoraAudioVideoCallbackInterface != null) {
                mAgoraAudioVideoCallbackInterface.onMixedAudioData(rawData);
            }
        }
    }

    private void VM_onRemoteAudioData(ByteBuffer rawData) {
        synchronized (mLock) {
            if (mAgoraAudioVideoCallbackInterface != null) {
                mAgoraAudioVideoCallbackInterface.onRemoteAudioData(rawData);
            }
        }
    }

    private void VM_onCaptureVideoData(I420Frame frame) {
        synchronized (mLock) {
            if (mAgoraAudioVideoCallbackInterface != null) {
                mAgoraAudioVideoCallbackInterface.onCaptureVideoData(frame);
            }
        }
    }

    private void VM_onRemoteRenderVideoData(int uid, I420Frame frame) {
        synchronized (mLock) {
            if (mAgoraAudioVideoCallbackInterface != null) {
                mAgoraAudioVideoCallbackInterface.onRemoteRenderVideoData(uid, frame);
            }
        }
    }

    public native void doRegisterPreProcessing();

    public native void doDeregisterPreProcessing();

    public native void pushExternalAudioData(byte[] data,int dataLen,int sample,int channel);

    public void setAgoraAudioVideoCallbackInterface(AgoraAudioVideoCallbackInterface i) {
        synchronized (mLock) {
            mAgoraAudioVideoCallbackInterface = i;
        }
    }

    private AgoraAudioVideoCallbackInterface mAgoraAudioVideoCallbackInterface = null;
    /**
     * Guards mAgoraAudioVideoCallbackInterface for the setter and all four delivery methods.
     */
    private Object                           mLock = new Object();
}
