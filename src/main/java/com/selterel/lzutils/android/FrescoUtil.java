package com.selterel.lzutils.android;

import android.net.Uri;

import com.facebook.imagepipeline.common.ResizeOptions;

/** Bitmaps of the app's drawables through Fresco (see {@link ImageLoader2}). */
public final class FrescoUtil {

    private FrescoUtil() {
    }

    /** Gets a decoded bitmap (see {@link ImageLoader2.ImageLoadCallback}). */
    public abstract static class BitmapCallback extends ImageLoader2.ImageLoadCallback {
        public BitmapCallback(Object tag, String url) {
            super(tag, url);
        }
    }

    public static void loadBitmap(int resId, ResizeOptions size, ImageLoader2.ImageLoadCallback callback) {
        ImageLoader2.fetch(new Uri.Builder().scheme("res").path(String.valueOf(resId)).build(), size, callback);
    }
}
