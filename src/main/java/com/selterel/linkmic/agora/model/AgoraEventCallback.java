package com.selterel.linkmic.agora.model;

import android.view.SurfaceView;

import com.selterel.linkmic.callback.LinkMicCallback;

/**
 * The Agora link's events, on the main thread. Each does nothing unless overridden.
 */
public abstract class AgoraEventCallback implements LinkMicCallback {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onError(int errCode) {
    }

    public void onConnectionLost() {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onStatusChanged(int code, int phase) {
    }

    public void onNetworkStats(int rtt, int rate) {
    }

    @Override
    public void onLocalViewCreated(SurfaceView view) {
    }

    @Override
    public void onRemoteViewCreated(SurfaceView view) {
    }
}
