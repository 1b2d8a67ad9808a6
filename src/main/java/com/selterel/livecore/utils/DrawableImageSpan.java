package com.selterel.livecore.utils;

import android.graphics.drawable.Drawable;

/**
 * The room's picture-in-text span (coreviews' DrawableImageSpan), drawn at the drawable's bounds,
 * at a square size, or at a given width and height.
 */
public class DrawableImageSpan extends com.selterel.coreviews.text.DrawableImageSpan {

    public DrawableImageSpan(Drawable drawable) {
        super(drawable);
    }

    public DrawableImageSpan(Drawable drawable, int size) {
        this(drawable, size, size);
    }

    public DrawableImageSpan(Drawable drawable, int width, int height) {
        super(sized(drawable, width, height));
    }

    private static Drawable sized(Drawable drawable, int width, int height) {
        if (drawable != null) drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
