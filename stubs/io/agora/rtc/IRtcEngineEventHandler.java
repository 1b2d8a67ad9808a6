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
}
