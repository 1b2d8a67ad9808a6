package com.selviren.liveroom.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded bitmaps (gift icons, number images), bounded to an eighth of the
 * heap. The cache type is the group a bitmap belongs to; bitmaps are looked up by key alone.
 */
public class BitmapHelper {

    private static final BitmapHelper INSTANCE = new BitmapHelper();

    private final LruCache<String, Bitmap> cache;

    private BitmapHelper() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static BitmapHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The cached bitmap, or null when absent, recycled, or the key is null.
     */
    public Bitmap getBitmapFromMemCache(String key) {
        if (key == null) {
            return null;
        }
        Bitmap bitmap = cache.get(key);
        return bitmap != null && !bitmap.isRecycled() ? bitmap : null;
    }

    public void addToMemoryCacheByType(int type, String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
