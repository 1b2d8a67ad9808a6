package cn.calvavel.player.core;

import android.os.Bundle;

import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;

import cn.calvavel.player.model.PlayerError2;

/**
 * Hears a VideoPlayer's playback: prepared (playing), info codes (what, extra, and a third
 * value), errors, the end of the source, the picture's size, decoder events and the TVK player's definitions.
 */
public abstract class PlayerCallback {

    public void onPrepared(Bundle data) {
    }

    public void onInfo(int what, Object extra, int e) {
    }

    public void onError(PlayerError2 error) {
    }

    public void onCompletion() {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void onDecodeEvent(int what, int extra) {
    }

    public void onNetVideoInfo(TVK_NetVideoInfo info) {
    }
}
