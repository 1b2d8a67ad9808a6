package com.selterel.lzutils.android;

import com.facebook.imagepipeline.common.ResizeOptions;

/** Bitmap loading (see {@link ImageLoader2}). */
public final class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    /** Gets a decoded bitmap; tagged with the asking context. */
    public abstract static class BitmapSubscriber extends ImageLoader2.ImageLoadCallback {
        public BitmapSubscriber(Object tag, String url) {
            super(tag, url);
        }
    }

    public static void loadBitmap(String url, ResizeOptions size, ImageLoader2.ImageLoadCallback callback) {
        ImageLoader2.loadBitmap(url, size, callback);
    }
}
