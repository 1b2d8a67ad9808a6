package com.selterel.linkmic.base;

import com.selterel.linkmic.agora.model.EngineConfig;
import com.selterel.linkmic.callback.LinkMicCallback;

/**
 * A link-mic engine on its own worker thread: it keeps the configuration and the callback; the
 * vendor engines (AgoraLinkMic) do the work, each call is made again on the worker thread.
 */
public abstract class LinkMicBase extends Thread {

    protected EngineConfig config;
    protected LinkMicCallback callback;

    public void setCallback(LinkMicCallback callback) {
        this.callback = callback;
    }

    public void initEngine(EngineConfig config) {
        this.config = config;
    }

    public void joinChannel(String token, String channelName, int uid) {
    }

    public void muteAudio(int uid, boolean mute) {
    }

    public void switchCamera() {
    }

    public void setTorchOn(boolean state) {
    }

    public void leaveChannel(String channelName) {
    }

    public void release() {
    }
}
