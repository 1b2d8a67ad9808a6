package com.selterel.tga.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

import java.io.InputStream;

/** Reads drawables into bitmaps with little memory, and frees the pictures the image loader keeps. */
public class BitmapHelper {

    /** The default cover, as the image loader reads a drawable. */
    public static final String KEY_DEF = "drawable://" + R.drawable.default_video_cover;

    private static final BitmapHelper INSTANCE = new BitmapHelper();

    private BitmapHelper() {
    }

    public static BitmapHelper getInstance() {
        return INSTANCE;
    }

    /** Empties the image loader's memory cache (its least-recently-used pictures). */
    public void cleanLruCache() {
        App.getImageLoader().clearMemoryCache();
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
