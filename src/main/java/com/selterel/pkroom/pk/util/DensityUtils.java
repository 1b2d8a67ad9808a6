package com.selterel.pkroom.pk.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** View helpers of the PK lists. */
public final class DensityUtils {

    private DensityUtils() {
    }

    /** Shows the bitmap, or hides the view when there is none. */
    public static void setImage(ImageView view, Bitmap bitmap) {
        if (view == null) {
            return;
        }
        if (bitmap == null) {
            view.setVisibility(android.view.View.GONE);
        } else {
            view.setImageBitmap(bitmap);
            view.setVisibility(android.view.View.VISIBLE);
        }
    }
}
