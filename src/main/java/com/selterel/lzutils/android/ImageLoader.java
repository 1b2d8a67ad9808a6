package com.selterel.lzutils.android;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

/** Image loading (see {@link ImageLoader2}). */
public final class ImageLoader {

    private ImageLoader() {
    }

    /** Gets a decoded bitmap (see {@link ImageLoader2.ImageLoadCallback}). */
    public abstract static class BitmapCallback extends ImageLoader2.ImageLoadCallback {
        public BitmapCallback(Object tag, String url) {
            super(tag, url);
        }
    }

    public static void load(SimpleDraweeView view, String url, Object tag, boolean animate) {
        ImageLoader2.loadImage(view, url, tag, animate);
    }

    public static void loadImage(SimpleDraweeView view, String url, ResizeOptions size) {
        ImageLoader2.loadImage(view, url, size);
    }

    public static void loadImage(SimpleDraweeView view, String url, int tag, ResizeOptions size) {
        ImageLoader2.loadImage(view, url, tag, size);
    }

    public static void displayImage(SimpleDraweeView view, String url, ResizeOptions size) {
        ImageLoader2.loadImage(view, url, size);
    }

    public static void loadBitmap(boolean local, String url, ResizeOptions size, ImageLoader2.ImageLoadCallback callback) {
        ImageLoader2.loadBitmap(local, url, size, callback);
    }
}
