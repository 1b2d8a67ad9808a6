package com.selterel.streamproxy.callback;

/**
 * Link-channel events of the streamer (face-to-face link): remote streams joining and leaving.
 */
public interface StreamCallback {

    void onUserJoined(int streamId, int channelId, int width, int height);

    void onChannelJoined(String channel, int uid, int elapsed);

    void onUserOffline(int streamId, int reason);

    void onChannelRejoined(String channel, int uid, int elapsed);

    void onError(int error);

    void onConnectionLost();
}
