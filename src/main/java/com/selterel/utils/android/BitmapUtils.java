package com.selterel.utils.android;

import android.content.Context;
import android.util.DisplayMetrics;

/** Picked photos made ready for upload. */
public final class BitmapUtils {

    /** The most an upload photo may weigh, in KB. */
    static final int MAX_KB = 500;

    private BitmapUtils() {
    }

    /**
     * The photo at {@code path} scaled to fit the screen and saved as a JPEG of at most
     * {@link #MAX_KB} KB in the cache folder; returns the new file's path (the original path
     * when it can't be read).
     */
    public static String decodeBitmap(Context context, String path) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return MemoryCache.compressImage(context, path, MAX_KB, dm.widthPixels, dm.heightPixels);
    }
}
