package com.selterel.views.blur;

import android.graphics.Bitmap;

import com.selterel.tga.utils.StackBlurUtil;

/** Blurs pictures for backgrounds. */
public class BlurHelper {

    private static final BlurHelper INSTANCE = new BlurHelper();

    public static BlurHelper getInstance() {
        return INSTANCE;
    }

    /** A blurred copy of the picture (radius in px); the picture itself is left as it is. */
    public Bitmap blur(Bitmap bitmap, int radius) {
        return StackBlurUtil.doStackBlur(null, bitmap, 1, radius, false);
    }
}
