package com.selterel.coreviews.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.selterel.tga.utils.StackBlurUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Shows a picture from a URL blurred (a room's cover behind the player while it loads). */
public class CoreViewsBlurView extends ImageView {

    private static final int RADIUS = 20;
    private static final int SCALE = 4;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String url;

    public CoreViewsBlurView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Loads the picture in the background and shows it blurred; a newer URL wins over an older one. */
    public void setUrl(final String url) {
        this.url = url;
        if (url == null || url.isEmpty()) {
            setImageDrawable(null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap blurred = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try (InputStream in = conn.getInputStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        blurred = StackBlurUtil.doStackBlur(null, bitmap, SCALE, RADIUS, true);
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception ignored) {
                    // no cover: the view stays as it was
                }
                final Bitmap result = blurred;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && url.equals(CoreViewsBlurView.this.url)) {
                            setImageBitmap(result);
                        }
                    }
                });
            }
        }, "blur-cover").start();
    }
}
