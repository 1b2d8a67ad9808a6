package com.selterel.coreviews.text;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** A picture in a line of text, aligned with the text's baseline. */
public class DrawableImageSpan extends ImageSpan {
    public DrawableImageSpan(Drawable drawable) {
        super(drawable, ImageSpan.ALIGN_BASELINE);
    }
}
