package com.selterel.tga.clean.view.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selterel.tga.clean.app.App;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Makes the QR code of a share link (the screenshot share's room address), with the app's logo in
 * its middle, as a PNG in the cache, and tells the callback its path.
 */
public class CommentListAdapter {

    public interface QrCodeCallback {
        void onQrCodeReady(String path);

        void onQrCodeError(String errorMessage);
    }

    public static void createQrCode(String content, int size, int logoRes, QrCodeCallback callback) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap qr = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
            Bitmap logo = BitmapFactory.decodeResource(App.getAppContext().getResources(), logoRes);
            if (logo != null) {
                int side = size / 5;
                int start = (size - side) / 2;
                new Canvas(qr).drawBitmap(logo, null, new Rect(start, start, start + side, start + side), null);
            }
            File file = new File(App.getAppContext().getCacheDir(), "qr_" + content.hashCode() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                qr.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            callback.onQrCodeReady(file.getPath());
        } catch (WriterException | java.io.IOException | RuntimeException e) {
            callback.onQrCodeError(String.valueOf(e.getMessage()));
        }
    }
}
