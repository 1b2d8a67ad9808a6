package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.internal.RtcEngineImpl;
import io.agora.rtc.video.AgoraVideoFrame;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoCompositingLayout;

/**
 * Stand-in for the Agora RTC SDK 2.x engine (io.agora.rtc:full-sdk 2.x is not served; only 4.x is,
 * without this API). Only the members the link mic calls. No media runs here: the engine keeps its
 * settings, joins no channel and calls none of its handler's callbacks.
 */
public abstract class RtcEngine {

    private static RtcEngine instance;
    /** The engine's implementation (the SDK's own field, read by callers through reflection). */
    private static RtcEngineImpl mInstance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (instance == null) {
            instance = new Engine(handler);
            mInstance = (RtcEngineImpl) instance;
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
        mInstance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setClientRole(int role, String permissionKey);

    public abstract int enableVideo();

    public abstract int setVideoProfile(int profile, boolean swapWidthAndHeight);

    public abstract int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall);

    public abstract int setupLocalVideo(VideoCanvas canvas);

    public abstract int setupRemoteVideo(VideoCanvas canvas);

    public abstract int startPreview();

    public abstract int joinChannel(String channelKey, String channelName, String optionalInfo, int uid);

    public abstract int leaveChannel();

    public abstract int setLogFile(String filePath);

    public abstract int enableDualStreamMode(boolean enabled);

    public abstract void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode);

    public abstract int switchCamera();

    public abstract boolean isCameraTorchSupported();

    public abstract int setCameraTorchOn(boolean isOn);

    public abstract int muteLocalAudioStream(boolean muted);

    public abstract int muteRemoteAudioStream(int uid, boolean muted);

    public abstract int configPublisher(PublisherConfiguration config);

    public abstract boolean pushExternalVideoFrame(AgoraVideoFrame frame);

    public abstract int setVideoCompositingLayout(VideoCompositingLayout layout);

    private static final class Engine extends RtcEngineImpl {
        final IRtcEngineEventHandler handler;
        int channelProfile;
        int clientRole;
        boolean video;
        int videoProfile;
        VideoCanvas local;
        VideoCanvas remote;
        String channel;
        String logFile;
        boolean dualStream, externalSource, frontCamera = true, torch, localMuted;
        final java.util.Set<Integer> remoteMuted = new java.util.HashSet<>();
        PublisherConfiguration publisher;
        VideoCompositingLayout layout;
        long framesPushed;

        Engine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        public int setChannelProfile(int profile) {
            channelProfile = profile;
            return 0;
        }

        public int setClientRole(int role, String permissionKey) {
            clientRole = role;
            return 0;
        }

        public int enableVideo() {
            video = true;
            return 0;
        }

        public int setVideoProfile(int profile, boolean swapWidthAndHeight) {
            videoProfile = profile;
            return 0;
        }

        public int setMixedAudioFrameParameters(int sampleRate, int samplesPerCall) {
            return 0;
        }

        public int setupLocalVideo(VideoCanvas canvas) {
            local = canvas;
            return 0;
        }

        public int setupRemoteVideo(VideoCanvas canvas) {
            remote = canvas;
            return 0;
        }

        public int startPreview() {
            return 0;
        }

        public int joinChannel(String channelKey, String channelName, String optionalInfo, int uid) {
            channel = channelName;
            return 0;
        }

        public int leaveChannel() {
            channel = null;
            return 0;
        }
    
        public int setLogFile(String filePath) {
            logFile = filePath;
            return 0;
        }

        public int enableDualStreamMode(boolean enabled) {
            dualStream = enabled;
            return 0;
        }

        public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
            externalSource = enable;
        }

        public int switchCamera() {
            frontCamera = !frontCamera;
            return 0;
        }

        /** Only the back camera has a torch. */
        public boolean isCameraTorchSupported() {
            return !frontCamera;
        }

        public int setCameraTorchOn(boolean isOn) {
            if (frontCamera) return -1;
            torch = isOn;
            return 0;
        }

        public int muteLocalAudioStream(boolean muted) {
            localMuted = muted;
            return 0;
        }

        public int muteRemoteAudioStream(int uid, boolean muted) {
            if (muted) remoteMuted.add(uid); else remoteMuted.remove(uid);
            return 0;
        }

        public int configPublisher(PublisherConfiguration config) {
            publisher = config;
            return 0;
        }

        /** Frames are counted while in a channel with an external source, not sent. */
        public boolean pushExternalVideoFrame(AgoraVideoFrame frame) {
            if (!externalSource || channel == null) return false;
            framesPushed++;
            return true;
        }

        public int setVideoCompositingLayout(VideoCompositingLayout layout) {
            this.layout = layout;
            return 0;
        }
    }

}
