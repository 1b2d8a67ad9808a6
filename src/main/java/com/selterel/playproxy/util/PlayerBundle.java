package com.selterel.playproxy.util;

import android.content.Context;
import android.os.Bundle;

/**
 * Collects the net-status values a backend reports (ILivePlayer.NET_STATUS_*), handed out as a
 * Bundle with MEDIA_INFO_NET_STATUS.
 */
public class PlayerBundle {
    private final Bundle bundle = new Bundle();

    public PlayerBundle(Context context) {
    }

    public PlayerBundle put(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Bundle toBundle() {
        return new Bundle(bundle);
    }
}
