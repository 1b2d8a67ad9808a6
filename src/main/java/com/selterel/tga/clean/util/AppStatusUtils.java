package com.selterel.tga.clean.util;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * State of the app on the device.
 */
public class AppStatusUtils {

    /**
     * Whether the user lets the app show notifications.
     */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
