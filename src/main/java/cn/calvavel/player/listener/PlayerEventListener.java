package cn.calvavel.player.listener;

import android.os.Bundle;

/**
 * Hears a PlayerCore's live stream: prepared, info codes (PlayerCore's own: 260 buffering, 261 buffered,
 * 265 first picture), an error (its message, "code||address"), the stream's end and the picture's size.
 */
public abstract class PlayerEventListener {

    public void onPrepared(Bundle data) {
    }

    public void onInfo(int what, Object extraObject, int extra) {
    }

    public void onError(String error) {
    }

    public void onLiveFinished() {
    }

    public void onReconnect() {
    }

    public void onVideoSizeChanged(int width, int height) {
    }
}
