package com.selterel.utils.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/** The cache of blurred backgrounds: bitmaps by url, grouped like {@link MemoryCache}. */
public class BitmapCache extends MemoryCache {

    /** The key under which the default background (no url) is cached. */
    public static final String DEFAULT_URL = "default_blur_background";

    private static BitmapCache instance;

    private BitmapCache() {
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    /** The bitmap re-encoded as JPEG at the given quality (0..100) and decoded again. */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
