package com.mivaro.mobile.epa.kits.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Runtime permissions for the kits' screens: which of them are granted, and asking for them.
 */
public class PermissionUtils {

    public static Map<String, Boolean> checkPermissions(Activity activity, String[] permissions) {
        Map<String, Boolean> granted = new LinkedHashMap<>();
        for (String permission : permissions) {
            granted.put(permission, activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
        }
        return granted;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }
}
