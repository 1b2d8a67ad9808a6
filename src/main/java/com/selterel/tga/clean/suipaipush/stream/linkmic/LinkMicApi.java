package com.selterel.tga.clean.suipaipush.stream.linkmic;

import android.view.SurfaceView;

import javax.microedition.khronos.egl.EGLContext;

/**
 * The PK link engine as the camera push screen drives it: a channel with the rival host, pushed to the
 * PK's own addresses, fed with the camera's frames.
 */
public interface LinkMicApi {

    interface EngineListener {
        void onLocalViewReady(SurfaceView surfaceView);

        void onRemoteViewReady(SurfaceView surfaceView);

        void onJoinSuccess(int uid);

        void onError(int errorCode, String error);

        void onConnectionLost();
    }

    void setListener(EngineListener listener);

    /** The PK's raw and merged push addresses. */
    void setPushUrls(String rawStreamUrl, String publishStreamUrl);

    /** @return 0 joined, -1 refused (no engine, bad uid) */
    int joinChannel(String encryptKey, String channelName, String uid);

    void pushFrame(int textureId, int textureWidth, int textureHeight, EGLContext eglContext,
                   android.opengl.EGLContext eglContext14, float[] transforms, int rotatedDegrees, int format);

    int leaveChannel(String channelName);

    void muteLocalAudio(String streamUrl, boolean mute);

    void switchCamera();

    void stopEngine();
}
