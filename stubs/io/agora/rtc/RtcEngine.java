package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;

/**
 * Stand-in for the Agora RTC SDK 2.x engine (io.agora.rtc:full-sdk 2.x is not served; only 4.x is,
 * without this API). Only the members the link mic calls. No media runs here: the engine keeps its
 * settings, joins no channel and calls none of its handler's callbacks.
 */
public abstract class RtcEngine {

    private static RtcEngine instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (instance == null) {
            instance = new Engine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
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

    private static final class Engine extends RtcEngine {
        final IRtcEngineEventHandler handler;
        int channelProfile;
        int clientRole;
        boolean video;
        int videoProfile;
        VideoCanvas local;
        VideoCanvas remote;
        String channel;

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
    }
}
