package com.selterel.utils.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Bitmaps kept in memory under a key, each in a group (a screen's instance id, or a shared
 * group such as 3 for the live room) so a group can be dropped when its owner goes away; plus
 * decode and draw helpers.
 */
public class MemoryCache {

    private static MemoryCache instance;

    private final Map<String, Entry> entries = new HashMap<>();

    private static final class Entry {
        final int group;
        final Bitmap bitmap;

        Entry(int group, Bitmap bitmap) {
            this.group = group;
            this.bitmap = bitmap;
        }
    }

    protected MemoryCache() {
    }

    public static synchronized MemoryCache getInstance() {
        if (instance == null) {
            instance = new MemoryCache();
        }
        return instance;
    }

    public static MemoryCache instance() {
        return getInstance();
    }

    public synchronized void putBitmap(int group, String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return;
        }
        entries.put(key, new Entry(group, bitmap));
    }

    /** The cached bitmap, or null when there is none or it was recycled. */
    public synchronized Bitmap getBitmap(String key) {
        Entry e = entries.get(key);
        if (e == null) {
            return null;
        }
        if (e.bitmap.isRecycled()) {
            entries.remove(key);
            return null;
        }
        return e.bitmap;
    }

    /** Drops the entries of the group (the bitmaps stay usable by whoever still holds them). */
    public synchronized void clear(int group) {
        for (Iterator<Entry> it = entries.values().iterator(); it.hasNext(); ) {
            if (it.next().group == group) {
                it.remove();
            }
        }
    }

    public void remove(int group) {
        clear(group);
    }

    public void trim(int group) {
        clear(group);
    }

    public synchronized void clear() {
        entries.clear();
    }

    // ---- bitmap helpers ----

    /** Decodes a drawable resource once and keeps it in the shared group 0. */
    public static Bitmap readBitmap(Context context, int resId) {
        String key = "res_" + resId;
        Bitmap bitmap = getInstance().getBitmap(key);
        if (bitmap == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            getInstance().putBitmap(0, key, bitmap);
        }
        return bitmap;
    }

    /** The largest power-of-two step down that keeps the image at least reqWidth x reqHeight. */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (width / (sample * 2) >= reqWidth && height / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }

    /** Decodes the file sampled down close to (not below) the requested size; null on failure. */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the image at {@code path}, scaled to fit maxWidth x maxHeight, as a JPEG into the
     * cache folder, lowering the quality until it is at most {@code maxKb} KB. Returns the new
     * file's path, or the original path when the image can't be read or written.
     */
    public static String compressImage(Context context, String path, int maxKb, int maxWidth, int maxHeight) {
        Bitmap bitmap = decodeBitmap(path, maxWidth, maxHeight);
        if (bitmap == null) {
            return path;
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = resizeBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        File file;
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKb * 1024 && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // a file of its own each time: photos compressed within one millisecond must not overwrite each other
        try (FileOutputStream fos = new FileOutputStream(file = File.createTempFile("compress_", ".jpg", context.getCacheDir()))) {
            out.writeTo(fos);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    /** Draws the view at its laid-out size; null when it has no size. */
    public static Bitmap getBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return getBitmapFromView(view);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A mutable copy, or null when the source is missing or recycled. */
    public static Bitmap copy(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        return copy(bitmap);
    }

    /** The bitmap with corners of the given radius; radius 0 gives a plain copy. */
    public static Bitmap roundBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** The centre of the bitmap cut as a circle of the given diameter. */
    public static Bitmap circleBitmap(Bitmap bitmap, int size) {
        if (bitmap == null || bitmap.isRecycled() || size <= 0) {
            return bitmap;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        Bitmap scaled = Bitmap.createScaledBitmap(square, size, size, true);
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
