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

    /** Asks for the camera and microphone a link mic's call needs (from an activity). */
    public static void requestPermissions(Context context) {
        if (context instanceof android.app.Activity) {
            androidx.core.app.ActivityCompat.requestPermissions((android.app.Activity) context,
                    new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}, 23);
        }
    }
}
