package com.selterel.playproxy.player.base;

import android.os.Bundle;

import com.selterel.playproxy.data.PlayerError;

/**
 * What a backend player (ILzMediaPlayer) reports to its proxy.
 */
public interface LzPlayerListener {
    void onVideoPrepared(Bundle bundle);

    void onInfo(int what, Object extra);

    void onError(PlayerError error);

    void onFinish();

    void onVideoSizeChanged(int width, int height);
}
