package com.selterel.playproxy;

import android.os.Bundle;

import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.state.PlayState;

/**
 * What a PlayerProxy reports to LzPlayer; getState lets the proxy read the facade's play state.
 */
public interface OnPlayerEventListener {
    void onVideoPrepared(Bundle bundle);

    void onInfo(int what, Object extra);

    void onError(PlayerError error);

    void onFinish();

    void onVideoSizeChanged(int width, int height);

    void reload();

    PlayState getState();
}
