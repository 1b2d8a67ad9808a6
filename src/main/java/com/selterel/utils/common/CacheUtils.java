package com.selterel.utils.common;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.lzutils.android.ImageLoader2;

/** Images shown from Fresco's caches (see {@link ImageLoader2}). */
public final class CacheUtils {

    private CacheUtils() {
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        ImageLoader2.loadImage(view, url);
    }

    public static void loadImage(SimpleDraweeView view, String url, boolean animate) {
        ImageLoader2.loadImage(view, url, null, animate);
    }

    public static void displayImage(SimpleDraweeView view, String url) {
        ImageLoader2.loadImage(view, url);
    }

    public static void clearCache() {
        ImageLoader2.clearCache();
    }

    public static void clearMemoryCache() {
        ImageLoader2.clearMemoryCache();
    }
}
