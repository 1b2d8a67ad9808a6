package com.selterel.utils.android;

import android.content.Context;

/** Paths of the app's files (see {@link ImageUtils}). */
public final class FileUtils {

    private FileUtils() {
    }

    /** The path of {@code name} in the app's cache folder. */
    public static String getFilePath(Context context, String name) {
        return ImageUtils.getCachePath(context, name);
    }
}
