package com.selterel.playproxy;

import android.os.Bundle;

import com.selterel.playproxy.data.PlayerError;

/**
 * What LzPlayer reports to its user. reload(true) follows a cancelled reload, reload(false) a
 * network change or a proxy asking for a new address.
 */
public interface OnPlayerListener {
    void onVideoPrepared(Bundle bundle);

    void onInfo(int what, Object extra);

    void onError(PlayerError error);

    void onFinish();

    void onVideoSizeChanged(int width, int height);

    void reload(boolean isCancel);
}
