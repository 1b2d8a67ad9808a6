package com.selterel.tga.utils;

import android.graphics.Bitmap;

/** Blurs pictures (cover backgrounds). */
public class StackBlurUtil {

    private static final int DEFAULT_RADIUS = 20;

    private StackBlurUtil() {
    }

    public static Bitmap doStackBlur(Bitmap source) {
        return doStackBlur(null, source, 1, DEFAULT_RADIUS, false);
    }

    /**
     * The picture scaled down by scale and blurred with the given radius (px): a box blur run
     * three times each way, close to a Gaussian. With canReuse the source's pixels may be
     * overwritten; otherwise a copy is blurred. The view (the one the picture is for) is not used.
     */
    public static Bitmap doStackBlur(Object view, Bitmap source, int scale, int radius, boolean canReuse) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        if (scale > 1) {
            bitmap = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / scale),
                    Math.max(1, source.getHeight() / scale), false);
        } else if (canReuse && source.isMutable()) {
            bitmap = source;
        } else {
            bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** One box blur pass along rows (horizontal) or columns, from src into dst. */
    static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, red = 0, g = 0, b = 0;
            int count = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[index(line, Math.max(0, Math.min(len - 1, i)), w, horizontal)];
                a += p >>> 24; red += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
                count++;
            }
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] = (int) ((a / count) << 24 | (red / count) << 16 | (g / count) << 8 | (b / count));
                int out = src[index(line, Math.max(0, i - r), w, horizontal)];
                int in = src[index(line, Math.min(len - 1, i + r + 1), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xFF) - ((out >> 16) & 0xFF);
                g += ((in >> 8) & 0xFF) - ((out >> 8) & 0xFF);
                b += (in & 0xFF) - (out & 0xFF);
            }
        }
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
