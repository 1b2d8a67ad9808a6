package com.selterel.streamproxy.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * What streaming needs of the device: the camera and the microphone.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    public static boolean hasStreamPermission(Context context) {
        return context != null
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
