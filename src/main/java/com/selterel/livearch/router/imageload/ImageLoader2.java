package com.selterel.livearch.router.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads room images: into a drawee view (optionally resized), or synchronously as a small bitmap
 * for text spans (call that one off the main thread; null when the image can't be had).
 */
public final class ImageLoader2 {

    private ImageLoader2() {
    }

    public static void load(String url, SimpleDraweeView view) {
        load(url, view, 0, 0);
    }

    public static void load(String url, SimpleDraweeView view, int width, int height) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }

    public static void loadImage(String url, SimpleDraweeView view) {
        load(url, view, 0, 0);
    }

    public static void displayImage(String url, SimpleDraweeView view, int width, int height) {
        load(url, view, width, height);
    }

    public static Bitmap load(Context context, String url, int width, int height) {
        return loadBitmap(context, url, width, height);
    }

    /**
     * Downloads and decodes the image, scaled down by powers of two to about width x height
     * (dp of the context's screen).
     */
    public static Bitmap loadBitmap(Context context, String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        int reqWidth = Math.max(1, (int) (width * density));
        int reqHeight = Math.max(1, (int) (height * density));
        try {
            byte[] data = download(url);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] download(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
