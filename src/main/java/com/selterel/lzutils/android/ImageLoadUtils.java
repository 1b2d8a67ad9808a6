package com.selterel.lzutils.android;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

/** Image loading (see {@link ImageLoader2}). */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    /** Gets a decoded bitmap (see {@link ImageLoader2.ImageLoadCallback}). */
    public abstract static class BitmapCallback extends ImageLoader2.ImageLoadCallback {
        public BitmapCallback(Object tag, String url) {
            super(tag, url);
        }
    }

    public static void load(SimpleDraweeView view, String url) {
        ImageLoader2.loadImage(view, url);
    }

    public static void load(SimpleDraweeView view, String url, ResizeOptions size) {
        ImageLoader2.loadImage(view, url, size);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        ImageLoader2.loadImage(view, url);
    }

    public static void loadImage(SimpleDraweeView view, String url, ResizeOptions size) {
        ImageLoader2.loadImage(view, url, size);
    }

    public static void loadBitmap(String url, ResizeOptions size, ImageLoader2.ImageLoadCallback callback) {
        ImageLoader2.loadBitmap(url, size, callback);
    }

    public static void loadBitmap(boolean local, String url, ImageLoader2.ImageLoadCallback callback) {
        ImageLoader2.loadBitmap(local, url, null, callback);
    }
}
