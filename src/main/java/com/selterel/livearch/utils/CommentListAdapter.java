package com.selterel.livearch.utils;

import android.content.Context;
import android.provider.Settings;

public final class CommentListAdapter {

    private CommentListAdapter() {
    }

    /**
     * Whether the system setting "auto-rotate screen" is on.
     */
    public static boolean isRotationEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
