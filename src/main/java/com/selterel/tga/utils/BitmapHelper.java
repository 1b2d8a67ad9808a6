package com.selterel.tga.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/** Reads drawables into bitmaps with little memory. */
public class BitmapHelper {

    private BitmapHelper() {
    }

    /** The drawable as an RGB_565 bitmap (null when it can't be read). */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        try (InputStream is = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(is, null, opt);
        } catch (Exception e) {
            return null;
        }
    }
}
