package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK 2.x event handler (see RtcEngine): the callbacks the link mic
 * overrides, each doing nothing by default.
 */
public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onError(int err) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onWarning(int warn) {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onConnectionLost() {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    /** A channel's statistics. */
    public static class RtcStats {
        public int totalDuration;
        public int txBytes;
        public int rxBytes;
    }

    /** The local video's statistics: the bitrate (kbps) and frame rate sent. */
    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }
}
