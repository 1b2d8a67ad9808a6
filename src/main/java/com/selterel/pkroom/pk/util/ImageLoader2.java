package com.selterel.pkroom.pk.util;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Loads drawable resources as bitmaps through the shared Fresco loader (lzutils ImageLoader2).
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void loadBitmap(int resId, ResizeOptions size, BitmapCallback callback) {
        com.selterel.lzutils.android.ImageLoader2.loadBitmap("res:///" + resId, size, callback);
    }

    /**
     * Hands a decoded bitmap to onBitmap; a load that gives no bitmap goes nowhere.
     */
    public abstract static class BitmapCallback extends com.selterel.lzutils.android.ImageLoader2.ImageLoadCallback {

        public BitmapCallback(int type, String cacheKey) {
            super(type, cacheKey);
        }

        protected abstract void onBitmap(Bitmap bitmap);

        @Override
        protected void onBitmapLoaded(Bitmap bitmap) {
            if (bitmap != null) {
                onBitmap(bitmap);
            }
        }
    }
}
