package com.selterel.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.selterel.utils.android.AppStateUtil;

import java.util.UUID;

/** An install id kept across runs, and whether the app is in front. */
public final class DeviceUtils {

    private static final String PREFS = "device_info";
    private static final String KEY_UUID = "uuid";

    private DeviceUtils() {
    }

    /** A random id made on first use and kept in the app's preferences. */
    public static synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static boolean isAppForeground(Context context) {
        return AppStateUtil.isForeground(context);
    }
}
