package com.selterel.utils.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The app's version, install channel and an install id. */
public final class BuildInfoProvider {

    /** The manifest meta-data naming the install channel. */
    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private static String uuid;

    private BuildInfoProvider() {
    }

    /** "versionCode" and "versionName" of the installed app, as text; empty when unknown. */
    public static Map<String, Object> getBuildInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("versionCode", String.valueOf(pi.versionCode));
            info.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException ignored) {
            // empty map
        }
        return info;
    }

    public static Map<String, Object> getVersionInfo(Context context) {
        return getBuildInfo(context);
    }

    /** The meta-data value of the key in the manifest's application, or "" when absent. */
    static String metaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannel(Context context) {
        return context == null ? "" : metaData(context, CHANNEL_KEY);
    }

    public static String getQtChannel(Context context) {
        return getChannel(context);
    }

    /** An id made once per process run and kept while it lasts. */
    public static synchronized String getUuid() {
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
        }
        return uuid;
    }
}
