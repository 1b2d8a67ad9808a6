package com.selterel.account.util;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * Loads a picture into a view at the given size.
 */
public class ImageLoader2 {

    public static void load(SimpleDraweeView view, int width, int height, String url) {
        com.selterel.lzutils.android.ImageLoader2.load(view, url, new ResizeOptions(width, height));
    }

    /** A page that showed pictures is closing: the decoded pictures held in memory are let go. */
    public static void release(android.content.Context context) {
        if (com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
