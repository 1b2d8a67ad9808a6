package com.selterel.streamproxy.permission;

import android.content.Context;
import android.provider.Settings;

/**
 * The floating-window permission the stream's control window (shown over other apps) needs.
 */
public final class StreamPermissions {

    private StreamPermissions() {
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }
}
