package com.selterel.tga.clean.auth.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;

/**
 * The ID photo camera's helpers: the camera permission, turning and watermarking a photo, and its JPEG bytes.
 */
public final class CameraUtil {

    private CameraUtil() {
    }

    public static boolean hasCameraPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The photo with the watermark drawn over its middle. */
    public static Bitmap addWatermark(Bitmap photo, Bitmap watermark) {
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark != null) {
            new Canvas(out).drawBitmap(watermark, (out.getWidth() - watermark.getWidth()) / 2f,
                    (out.getHeight() - watermark.getHeight()) / 2f, null);
        }
        return out;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
