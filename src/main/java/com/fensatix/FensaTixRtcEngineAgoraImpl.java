/*
 * Wraps one Agora RtcEngine that the constructor creates and uses until dispose() clears the
 * reference. Commands from callers go through the public overrides, which forward to the engine
 * when it is still set. Events flow the other way: the SDK calls the anonymous handler held in
 * mRtcEventHandler, which relays each one to the listener given at construction. Most forwarding
 * methods return 0 whatever the SDK reports, so callers cannot detect a failed call from the
 * return value. The exceptions are isTextureEncodeSupported, pushExternalVideoFrame and
 * setSpeakerphoneVolume.
 */
package com.fensatix;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.AgoraVideoFrame;

/**
 * Adapts the Agora RtcEngine to the FensaTixRtcEngine API. SDK callbacks are passed on to an
 * ISNMediaRtcEngineEventHandler, and SDK structs are copied into its own types so listeners never
 * touch io.agora classes. After dispose(), every call guarded by a null engine check does nothing.
 */
public class FensaTixRtcEngineAgoraImpl extends FensaTixRtcEngine {
    /**
     * Log tag for the Log.d calls in the relayed callbacks.
     */
    private static final String TAG = "FensaTixRtcEngineAgoraImpl";

    /**
     * Left non-final so dispose() can clear it. A null value means the engine has been destroyed,
     * and each forwarding method then falls back to its default return value.
     */
    private RtcEngine mRtcEngine;
    /**
     * Receives every relayed SDK event. It may be null if the caller passed null, so each callback
     * checks it before use.
     */
    final private ISNMediaRtcEngineEventHandler mFensaTixRtcEngineEventHandler;

    /**
     * Instance field initializers run before this body, so mRtcEventHandler already exists when it
     * is handed to RtcEngine.create below.
     */
    public FensaTixRtcEngineAgoraImpl(Context context, String appId, ISNMediaRtcEngineEventHandler rtcEventHandler) {
        try {
            mRtcEngine = RtcEngine.create(context, appId, mRtcEventHandler);
        } catch (Exception e) {
            // Any failure during creation becomes an unchecked exception, with the full stack
            // trace text of the cause written into the message by Log.getStackTraceString.
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }

        // This is assigned only after create returns. Until then the field reads as null inside
        // the anonymous handler, so any callback fired during creation is dropped by the null
        // guards.
        mFensaTixRtcEngineEventHandler = rtcEventHandler;
    }

    /**
     * RtcEngine.destroy is a static call on the SDK. Nulling mRtcEngine afterwards turns every
     * later guarded call into a no-op that returns its default value.
     */
    public void dispose(){
        RtcEngine.destroy();
        mRtcEngine = null;
    }

    /**
     * SDK-facing listener. Each override checks for a listener, then forwards the same arguments
     * or a copy built from the wrapper types. Only a few overrides log what they receive.
     */
    final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            // Masking with 0xFFFFFFFFL prints uid as an unsigned 32-bit number. For example, uid
            // -1 is logged as 4294967295.
            Log.d(TAG, "onFirstRemoteVideoDecoded " + (uid & 0xFFFFFFFFL) + width + " " + height + " " + elapsed);
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            Log.d(TAG, "onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onFirstLocalVideoFrame(width, height, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onUserJoined(uid, elapsed);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onUserMuteVideo(int uid, boolean muted) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onUserMuteVideo(uid, muted);
            }
        }

        @Override
        public void onRtcStats(final RtcStats stats) {
            if (null != mFensaTixRtcEngineEventHandler) {
                // A fresh wrapper is built on every report, and all twelve fields are copied one
                // by one. A field added to the wrapper RtcStats must also be copied here and in
                // onLeaveChannel, or listeners will see its default value.
                ISNMediaRtcEngineEventHandler.RtcStats rtcStats = new ISNMediaRtcEngineEventHandler.RtcStats();
                rtcStats.cpuAppUsage = stats.cpuAppUsage;
                rtcStats.cpuTotalUsage = stats.cpuTotalUsage;
                rtcStats.rxAudioKBitRate = stats.rxAudioKBitRate;
                rtcStats.rxBytes = stats.rxBytes;
                rtcStats.rxKBitRate = stats.rxKBitRate;
                rtcStats.rxVideoKBitRate = stats.rxVideoKBitRate;
                rtcStats.totalDuration = stats.totalDuration;
                rtcStats.txBytes = stats.txBytes;
                rtcStats.users = stats.users;
                rtcStats.txAudioKBitRate = stats.txAudioKBitRate;
                rtcStats.txKBitRate = stats.txKBitRate;
                rtcStats.txVideoKBitRate = stats.txVideoKBitRate;
                mFensaTixRtcEngineEventHandler.onRtcStats(rtcStats);
            }
        }

        @Override
        public void onLeaveChannel(final RtcStats stats) {
            if (null != mFensaTixRtcEngineEventHandler) {
                // Builds the same twelve-field copy as onRtcStats. Keep the two blocks in step.
                ISNMediaRtcEngineEventHandler.RtcStats rtcStats = new ISNMediaRtcEngineEventHandler.RtcStats();
                rtcStats.cpuAppUsage = stats.cpuAppUsage;
                rtcStats.cpuTotalUsage = stats.cpuTotalUsage;
                rtcStats.rxAudioKBitRate = stats.rxAudioKBitRate;
                rtcStats.rxBytes = stats.rxBytes;
                rtcStats.rxKBitRate = stats.rxKBitRate;
                rtcStats.rxVideoKBitRate = stats.rxVideoKBitRate;
                rtcStats.totalDuration = stats.totalDuration;
                rtcStats.txBytes = stats.txBytes;
                rtcStats.users = stats.users;
                rtcStats.txAudioKBitRate = stats.txAudioKBitRate;
                rtcStats.txKBitRate = stats.txKBitRate;
                rtcStats.txVideoKBitRate = stats.txVideoKBitRate;
                mFensaTixRtcEngineEventHandler.onLeaveChannel(rtcStats);
            }
        }

        @Override
        public void onLastmileQuality(int quality) {
            Log.d(TAG, "onLastmileQuality " + quality);
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onLastmileQuality(quality);
            }
        }

        @Override
        public void onError(int err) {
            // The SDK base class implementation runs first, then the code logs the error and
            // relays it.
            super.onError(err);
            Log.d(TAG, "onError " + err);
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onError(err);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // The uid is logged twice, once signed as received and once masked to its unsigned
            // 32-bit value, so a negative int can be matched to the SDK's unsigned id.
            Log.d(TAG, "onJoinChannelSuccess " + channel + " " + uid + " " + (uid & 0xFFFFFFFFL) + " " + elapsed);
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.d(TAG, "onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onRejoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onWarning(int warn) {
            Log.d(TAG, "onWarning " + warn);
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onWarning(warn);
            }
        }

        @Override
        public void onActiveSpeaker(int uid) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onActiveSpeaker(uid);
            }
        }

        @Override
        public void onApiCallExecuted(String api, int error) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onApiCallExecuted(api, error);
            }
        }

        @Override
        public void onAudioEffectFinished(int soundId) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onAudioEffectFinished(soundId);
            }
        }

        @Override
        public void onAudioMixingFinished() {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onAudioMixingFinished();
            }
        }

        @Override
        public void onAudioQuality(int uid, int quality, short delay, short lost) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onAudioQuality(uid, quality, delay, lost);
            }
        }

        @Override
        public void onAudioRouteChanged(int routing) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onAudioRouteChanged(routing);
            }
        }

        @Override
        public void onAudioVolumeIndication(final AudioVolumeInfo[] speakers, int totalVolume) {
            if (null != mFensaTixRtcEngineEventHandler) {
                // The report array has the same length as speakers, so an empty SDK array relays
                // an empty array. The code reads speakers.length directly, so it assumes speakers
                // is non-null.
                ISNMediaRtcEngineEventHandler.AudioVolumeInfo[] reportSpeakers = new ISNMediaRtcEngineEventHandler.AudioVolumeInfo[speakers.length];
                for(int i = 0; i < speakers.length; ++i) {
                    // Each entry is a new wrapper object holding only uid and volume copied from
                    // the SDK entry at the same index.
                    reportSpeakers[i] = new ISNMediaRtcEngineEventHandler.AudioVolumeInfo();
                    reportSpeakers[i].uid = speakers[i].uid;
                    reportSpeakers[i].volume = speakers[i].volume;
                }
                mFensaTixRtcEngineEventHandler.onAudioVolumeIndication(reportSpeakers, totalVolume);
            }
        }

        @Override
        public void onCameraReady() {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onCameraReady();
            }
        }

        @Override
        public void onConnectionInterrupted() {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onConnectionInterrupted();
            }
        }

        @Override
        public void onConnectionLost() {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onConnectionLost();
            }
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onFirstLocalAudioFrame(elapsed);
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onFirstRemoteAudioFrame(uid, elapsed);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            }
        }

        @Override
        public void onLocalVideoStats(final LocalVideoStats stats) {
            if (null != mFensaTixRtcEngineEventHandler) {
                // Only sentBitrate and sentFrameRate are copied into the wrapper.
                ISNMediaRtcEngineEventHandler.LocalVideoStats localVideoStats = new ISNMediaRtcEngineEventHandler.LocalVideoStats();
                localVideoStats.sentBitrate = stats.sentBitrate;
                localVideoStats.sentFrameRate = stats.sentFrameRate;
                mFensaTixRtcEngineEventHandler.onLocalVideoStats(localVideoStats);
            }
        }

        @Override
        public void onMediaEngineLoadSuccess() {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onMediaEngineLoadSuccess();
            }
        }

        @Override
        public void onMediaEngineStartCallSuccess() {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onMediaEngineStartCallSuccess();
            }
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onRefreshRecordingServiceStatus(int status) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onRefreshRecordingServiceStatus(status);
            }
        }

        @Override
        public void onRemoteVideoStats(final RemoteVideoStats stats) {
            if (null != mFensaTixRtcEngineEventHandler) {
                // Seven fields are copied: delay, height, width, receivedBitrate,
                // receivedFrameRate, rxStreamType and uid.
                ISNMediaRtcEngineEventHandler.RemoteVideoStats remoteStats = new ISNMediaRtcEngineEventHandler.RemoteVideoStats();
                remoteStats.delay = stats.delay;
                remoteStats.height = stats.height;
                remoteStats.width = stats.width;
                remoteStats.receivedBitrate = stats.receivedBitrate;
                remoteStats.receivedFrameRate = stats.receivedFrameRate;
                remoteStats.rxStreamType = stats.rxStreamType;
                remoteStats.uid = stats.uid;
                mFensaTixRtcEngineEventHandler.onRemoteVideoStats(remoteStats);
            }
        }

        @Override
        public void onVideoStopped() {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onVideoStopped();
            }
        }

        @Override
        public void onRequestChannelKey() {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onRequestChannelKey();
            }
        }

        @Override
        public void onStreamMessage(int uid, int streamId, byte[] data) {
            if (null != mFensaTixRtcEngineEventHandler) {
                // The byte array is passed on as the same reference, with no copy made here.
                mFensaTixRtcEngineEventHandler.onStreamMessage(uid, streamId, data);
            }
        }

        @Override
        public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onStreamMessageError(uid, streamId, error, missed, cached);
            }
        }

        @Override
        public void onUserEnableVideo(int uid, boolean enabled) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onUserEnableVideo(uid, enabled);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onUserMuteAudio(uid, muted);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int rotation, int elapsed) {
            if (null != mFensaTixRtcEngineEventHandler) {
                mFensaTixRtcEngineEventHandler.onVideoSizeChanged(width, height, rotation, elapsed);
            }
        }
    };

    /**
     * The SDK's return code from joinChannel is discarded. Callers get 0 whether the join call was
     * accepted, rejected, or skipped because the engine was disposed.
     */
    @Override
    public int joinChannel(String token, String channel, String optionalInfo, int optionalUid){
        if (mRtcEngine != null) {
            mRtcEngine.joinChannel(token, channel, optionalInfo, optionalUid);
        }
        return 0;
    }

    /**
     * Same pattern as joinChannel. The call is forwarded only while the engine is set, and 0 is
     * returned either way.
     */
    @Override
    public int leaveChannel(){
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        return 0;
    }

    @Override
    public int enableVideo(){
        if (mRtcEngine != null) {
            mRtcEngine.enableVideo();
        }
        return 0;
    }

    @Override
    public int disableVideo(){
        if (mRtcEngine != null) {
            mRtcEngine.disableVideo();
        }
        return 0;
    }

    @Override
    public int enableLocalVideo(boolean enabled){
        if (mRtcEngine != null) {
            mRtcEngine.enableLocalVideo(enabled);
        }
        return 0;
    }

    @Override
    public int startPreview(){
        if (mRtcEngine != null) {
            mRtcEngine.startPreview();
        }
        return 0;
    }

    @Override
    public int stopPreview(){
        if (mRtcEngine != null) {
            mRtcEngine.stopPreview();
        }
        return 0;
    }

    @Override
    public int enableAudio(){
        if (mRtcEngine != null) {
            mRtcEngine.enableAudio();
        }
        return 0;
    }

    @Override
    public int disableAudio(){
        if (mRtcEngine != null) {
            mRtcEngine.disableAudio();
        }
        return 0;
    }

    /**
     * Converts the wrapper canvas into the SDK's VideoCanvas by copying view, renderMode and uid.
     * canvas must be non-null whenever the engine is still set.
     */
    @Override
    public int setupLocalVideo(VideoCanvas canvas){
        if (mRtcEngine != null) {
            mRtcEngine.setupLocalVideo(new io.agora.rtc.video.VideoCanvas(canvas.view, canvas.renderMode, canvas.uid));
        }
        return 0;
    }

    /**
     * Converts the canvas in the same way as setupLocalVideo, but binds it to remote video.
     */
    @Override
    public int setupRemoteVideo(VideoCanvas canvas){
        if (mRtcEngine != null) {
            mRtcEngine.setupRemoteVideo(new io.agora.rtc.video.VideoCanvas(canvas.view, canvas.renderMode, canvas.uid));
        }
        return 0;
    }

    /**
     * Static SDK factory with no null check. It works without a live engine, including after
     * dispose().
     */
    @Override
    public SurfaceView createRendererView(Context context){
        return RtcEngine.CreateRendererView(context);
    }

    /**
     * Passes profile and swapWidthAndHeight unchanged and returns 0 regardless of the SDK result.
     */
    @Override
    public int setVideoProfile(int profile, boolean swapWidthAndHeight){
        if (mRtcEngine != null) {
            mRtcEngine.setVideoProfile(profile, swapWidthAndHeight);
        }
        return 0;
    }

    @Override
    public int setChannelProfile(int profile){
        if (mRtcEngine != null) {
            mRtcEngine.setChannelProfile(profile);
        }
        return 0;
    }

    /**
     * permissionKey is passed straight to the SDK along with role.
     */
    @Override
    public int setClientRole(int role, String permissionKey){
        if (mRtcEngine != null) {
            mRtcEngine.setClientRole(role, permissionKey);
        }
        return 0;
    }

    /**
     * Returns the SDK's answer while the engine is set, and false after dispose().
     */
    @Override
    public boolean isTextureEncodeSupported(){
        if (mRtcEngine != null) {
            return mRtcEngine.isTextureEncodeSupported();
        }
        return false;
    }

    /**
     * Returns nothing, so callers get no feedback on whether the source was configured.
     */
    @Override
    public void setExternalVideoSource(boolean enabled, boolean useTexture, boolean pushMode){
        if (mRtcEngine != null) {
            mRtcEngine.setExternalVideoSource(enabled, useTexture, pushMode);
        }
    }

    @Override
    public void setExternalAudioSource(boolean enabled, int sampleRate, int channel) {

    }

    @Override
    public int pushExternalAudioFrame(byte[] data, long timestamp) {
        return 0;
    }

    @Override
    public int setRecordingAudioFrameParameters(int sampleRate, int channel, int samplesPerCall){
        if (mRtcEngine != null) {
            // Inserts a fixed third argument of 1 between channel and samplesPerCall. Callers of
            // this wrapper cannot choose that value.
            mRtcEngine.setRecordingAudioFrameParameters(sampleRate, channel, 1, samplesPerCall);
        }

        return 0;
    }

    @Override
    public int setPlaybackAudioFrameParameters(int sampleRate, int channel, int samplesPerCall){
        if (mRtcEngine != null) {
            // Inserts a fixed third argument of 0 between channel and samplesPerCall, unlike the 1
            // used for recording.
            mRtcEngine.setPlaybackAudioFrameParameters(sampleRate, channel, 0, samplesPerCall);
        }

        return 0;
    }

    /**
     * Returns false when the engine is disposed, and otherwise whatever the SDK's
     * pushExternalVideoFrame returns.
     */
    @Override
    public boolean pushExternalVideoFrame(VideoFrame frame){
        boolean ret = false;
        if (mRtcEngine != null) {
            // A new SDK frame is built per call, and fifteen fields are copied from the wrapper
            // frame. buf is assigned by reference, so the pixel data is shared, not duplicated.
            AgoraVideoFrame agoraVideoFrame = new AgoraVideoFrame();
            agoraVideoFrame.buf = frame.buf;
            agoraVideoFrame.cropBottom = frame.cropBottom;
            agoraVideoFrame.cropLeft = frame.cropLeft;
            agoraVideoFrame.cropRight = frame.cropRight;
            agoraVideoFrame.cropTop = frame.cropTop;
            agoraVideoFrame.format = frame.format;
            agoraVideoFrame.height = frame.height;
            agoraVideoFrame.stride = frame.stride;
            agoraVideoFrame.rotation = frame.rotation;
            agoraVideoFrame.eglContext11 = frame.eglContext11;
            agoraVideoFrame.eglContext14 = frame.eglContext14;
            agoraVideoFrame.syncMode = frame.syncMode;
            agoraVideoFrame.transform = frame.transform;
            agoraVideoFrame.timeStamp = frame.timeStamp;
            agoraVideoFrame.textureID = frame.textureID;
            ret = mRtcEngine.pushExternalVideoFrame(agoraVideoFrame);
        }
        return ret;
    }

    @Override
    public int enableDualStreamMode(boolean enabled){
        return 0;
    }

    @Override
    public int setLogFile(String filePath){
        if (mRtcEngine != null) {
            mRtcEngine.setLogFile(filePath);
            // Every call that sets a log file also applies a fixed log filter value of 15. Callers
            // cannot set the filter separately through this wrapper.
            mRtcEngine.setLogFilter(15);
        }
        return 0;
    }

    /**
     * Passes sampleRate and samplesPerCall through and returns 0 regardless of the SDK result.
     */
    @Override
    public int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall){
        if (mRtcEngine != null) {
            mRtcEngine.setMixedAudioFrameParameters(sampleRate, samplesPerCall);
        }
        return 0;
    }

    /**
     * The params string reaches the SDK unchanged. Nothing is parsed or checked here, and no
     * result is returned.
     */
    @Override
    public void setParameters(String params){
        if (mRtcEngine != null) {
            mRtcEngine.setParameters(params);
        }
    }

    /**
     * Unlike most methods here, this returns the SDK's own result while the engine is set. After
     * dispose() it returns 0.
     */
    @Override
    public int setSpeakerphoneVolume(int volume) {
        if (mRtcEngine != null) {
            return mRtcEngine.setSpeakerphoneVolume(volume);
        }
        return 0;
    }
}
