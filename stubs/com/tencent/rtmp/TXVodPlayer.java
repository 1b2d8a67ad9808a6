// Stand-in for the Tencent LiteAV SDK's VOD player (com.tencent.rtmp.TXVodPlayer), not served on
// Maven Central. startPlay reports the SDK's events through StandInStream; no media is decoded,
// so duration and position stay at what seek set.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final StandInStream stream = new StandInStream();
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private TXVodPlayConfig config;
    private float position;
    private boolean mute;
    private int renderMode;
    private int renderRotation;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    public int startPlay(String url) {
        position = 0;
        return stream.start(url, new StandInStream.Sink() {
            @Override
            public void event(int event, Bundle param) {
                if (listener != null) {
                    listener.onPlayEvent(TXVodPlayer.this, event, param);
                }
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        stream.stop();
        return 0;
    }

    public void seek(float seconds) {
        position = seconds;
    }

    public float getDuration() {
        return 0;
    }

    public float getCurrentPlaybackTime() {
        return position;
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
