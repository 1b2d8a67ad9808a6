/*
 * Abstract facade over an RTC engine, with one process-wide instance kept in a static field. The
 * static create method builds the Agora-backed implementation on first use and hands back that
 * same object on every later call. The static destroy method disposes it and clears the field, so
 * the next create builds a new one. Both static methods are synchronized on the class, so creation
 * and teardown cannot interleave. The abstract methods are the engine operations each
 * implementation must supply.
 */
package com.fensatix;

import android.content.Context;
import android.view.SurfaceView;

/**
 * @file FensaTixRtcEngine.java
 * @brief Interface for FensaTixRtcEngine
 */
public abstract class FensaTixRtcEngine {

    /**
     * Bit values 1 and 2; create accepts only the Agora value, so passing this one always yields
     * null.
     */
    public static final int RTC_ENGINE_SELF = 0x00000001;
    public static final int RTC_ENGINE_AGORA = 0X00000002;

    /**
     * Holds the single live engine; it is read and written only inside the synchronized static
     * methods.
     */
    private static FensaTixRtcEngine mInstance = null;

    /**
     * create engine.
     *
     * @param ctx context, required.
     * @param appId app id.
     * @param engineType rtc engine type; only RTC_ENGINE_AGORA is supported.
     * @param callback engine event handler.
     *
     * @return the shared FensaTixRtcEngine instance, or null if the type is unsupported or ctx is null
     */
    public synchronized static FensaTixRtcEngine create(Context ctx, String appId, int engineType, ISNMediaRtcEngineEventHandler callback) throws Exception {
        // The context check comes first, so a null ctx returns null even when an engine already
        // exists.
        if (engineType == RTC_ENGINE_AGORA && ctx != null) {
            // An existing instance is returned as is, so appId and callback from any later call
            // are ignored.
            if (mInstance == null) {
                mInstance = new FensaTixRtcEngineAgoraImpl(ctx, appId, callback);
            }
            return mInstance;
        }
        return null;
    }

    /**
     * destroy engine.
     */
    public synchronized static void destroy() {
        if (mInstance != null) {
            // Only the Agora implementation has dispose called; the field is cleared for any
            // instance type.
            if(mInstance instanceof FensaTixRtcEngineAgoraImpl){
                FensaTixRtcEngineAgoraImpl engineagora = (FensaTixRtcEngineAgoraImpl)mInstance;
                engineagora.dispose();
            }
            // Clearing the field lets the next create construct a fresh engine instead of
            // returning the disposed one.
            mInstance = null;
        }
    }

    public abstract void setParameters(String parameters);


    public abstract int setLogFile(String filePath);


    public abstract int setChannelProfile(int profile);


    public abstract int setClientRole(int role, String permissionkey);

    public abstract int enableVideo();


    public abstract int disableVideo();


    public abstract int startPreview();


    public abstract int stopPreview();


    public abstract int joinChannel(String channelKey, String channelName, String info, int uid);


    public abstract int setSpeakerphoneVolume(int volume);


    public abstract int setupLocalVideo(VideoCanvas videoCanvas);


    public abstract int setupRemoteVideo(VideoCanvas videoCanvas);


    public abstract void setExternalVideoSource(boolean enable, boolean isTexture, boolean useExternalEGLContext);

    public abstract boolean pushExternalVideoFrame(VideoFrame frame);


    public abstract int enableLocalVideo(boolean enable);


    public abstract int enableAudio();


    public abstract int disableAudio();

    public abstract SurfaceView createRendererView(Context c);

    public abstract boolean isTextureEncodeSupported();

    public abstract int leaveChannel();


    public abstract int setVideoProfile(int profile, boolean swapWidthAndHeight);

    public abstract int enableDualStreamMode(boolean enabled);

    public abstract void setExternalAudioSource(boolean enabled, int sampleRate, int channels);

    public abstract int setRecordingAudioFrameParameters(int sampleRate, int channel, int samplesPerCall);

    public abstract int setPlaybackAudioFrameParameters(int sampleRate, int channel, int samplesPerCall);

    public abstract int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall);

    public abstract int pushExternalAudioFrame(byte[] data, long timestamp);

}
