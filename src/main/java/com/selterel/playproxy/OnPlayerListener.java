package com.selterel.playproxy;

import android.os.Bundle;

import com.selterel.playproxy.data.PlayerError;

/**
 * What LzPlayer reports to its user; every method does nothing, so a user overrides only the
 * events it needs. reload(true) follows a cancelled reload, reload(false) a network change or a
 * proxy asking for a new address.
 */
public class OnPlayerListener {
    public void onVideoPrepared(Bundle bundle) {
    }

    public void onInfo(int what, Object extra) {
    }

    public void onError(PlayerError error) {
    }

    public void onFinish() {
    }

    public void onVideoSizeChanged(int width, int height) {
    }

    public void reload(boolean isCancel) {
    }
}
