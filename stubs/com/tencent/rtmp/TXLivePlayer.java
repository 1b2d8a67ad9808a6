// Stand-in for the Tencent LiteAV SDK's live player (com.tencent.rtmp.TXLivePlayer), not served on
// Maven Central. startPlay reports the SDK's events through StandInStream; no media is decoded.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final StandInStream stream = new StandInStream();
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config;
    private boolean mute;
    private boolean hardwareDecode;
    private int renderMode;
    private int renderRotation;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    public int startPlay(String url, int type) {
        return stream.start(url, new StandInStream.Sink() {
            @Override
            public void event(int event, Bundle param) {
                if (listener != null) {
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        stream.stop();
        return 0;
    }

    public void seek(int seconds) {
    }

    public void pause() {
        stream.paused = true;
    }

    public void resume() {
        stream.paused = false;
    }

    public boolean isPlaying() {
        return stream.playing && !stream.paused;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }
}
