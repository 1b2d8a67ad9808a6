package com.selterel.utils.android;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;

/**
 * Where images and downloads are kept: files under the app's cache folder (the external one
 * when mounted, else the internal one).
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** The app's cache folder. */
    static File cacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /** The path of {@code name} in the cache folder; an empty name gives the folder itself. */
    public static String getCachePath(Context context, String name) {
        File dir = cacheDir(context);
        return TextUtils.isEmpty(name) ? dir.getAbsolutePath() : new File(dir, name).getAbsolutePath();
    }

    public static String getImagePath(Context context, String name) {
        return getCachePath(context, name);
    }

    public static String getPicPath(Context context, String name) {
        return getCachePath(context, name);
    }

    public static String getDiskCachePath(Context context, String name) {
        return getCachePath(context, name);
    }

    public static String getCacheDirPath(Context context) {
        return getCachePath(context, null);
    }

    public static String getCacheDirPath(Context context, String name) {
        return getCachePath(context, name);
    }

    /** The path of the folder {@code name} in the cache folder, made when missing. */
    public static String getDiskCacheDir(Context context, String name) {
        File dir = new File(getCachePath(context, name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getCacheFile(Context context, String name) {
        return new File(getCachePath(context, name));
    }

    /** A new empty file {@code name} in the cache folder (an older one is replaced). */
    public static File createFile(Context context, String name) {
        File file = getCacheFile(context, name);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (java.io.IOException ignored) {
            // The caller's write then reports the failure.
        }
        return file;
    }

    /** The app's folder on external storage, or null when none is mounted. */
    public static String getExternalStoragePath(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }

    /** The device's Android id, or {@code defaultId} when it has none. */
    public static String getDeviceId(Context context, String defaultId) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? defaultId : id;
    }
}
