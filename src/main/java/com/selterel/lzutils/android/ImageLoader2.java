package com.selterel.lzutils.android;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Image loading through Fresco: into drawee views (optionally decoded at a reduced size, and
 * with animations playing), or as bitmaps handed to an {@link ImageLoadCallback}. Bitmap loads
 * carry the tag of the screen that asked, so {@link #clearCache(Object)} can cancel them when
 * it goes away.
 */
public final class ImageLoader2 {

    /** Bitmap loads still running, by the tag of their callback. */
    private static final Map<Object, List<DataSource<?>>> PENDING = new HashMap<>();

    private ImageLoader2() {
    }

    /**
     * Gets a decoded bitmap. Fresco frees the bitmap after the callback returns, so a callback
     * that keeps it must copy it.
     */
    public abstract static class ImageLoadCallback extends BaseBitmapDataSubscriber {

        private final Object tag;
        private final String url;

        public ImageLoadCallback(Object tag, String url) {
            this.tag = tag;
            this.url = url;
        }

        @Override
        protected void onNewResultImpl(Bitmap bitmap) {
            onBitmapLoaded(bitmap);
            onSuccess(bitmap);
            onLoaded(bitmap);
            onSafeResultImpl(bitmap);
        }

        protected void onBitmapLoaded(Bitmap bitmap) {
        }

        protected void onSuccess(Bitmap bitmap) {
        }

        protected void onLoaded(Bitmap bitmap) {
        }

        protected void onSafeResultImpl(Bitmap bitmap) {
        }
    }

    /** The uri of a url, a local path ("file://" added) or an empty text (null). */
    static Uri toUri(String url, boolean local) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (local && !url.contains("://")) {
            return Uri.parse("file://" + url);
        }
        return Uri.parse(url);
    }

    static ImageRequest request(Uri uri, ResizeOptions size) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (size != null && size.width > 0 && size.height > 0) {
            builder.setResizeOptions(size);
        }
        return builder.build();
    }

    /** Shows the image in the view; a missing url clears it. */
    static void show(SimpleDraweeView view, Uri uri, ResizeOptions size, boolean animate) {
        if (view == null) {
            return;
        }
        if (uri == null) {
            view.setController(null);
            return;
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request(uri, size))
                .setAutoPlayAnimations(animate)
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        show(view, toUri(url, false), null, true);
    }

    public static void loadImage(SimpleDraweeView view, String url, ResizeOptions size) {
        show(view, toUri(url, false), size, true);
    }

    public static void loadImage(SimpleDraweeView view, String url, int tag, ResizeOptions size) {
        show(view, toUri(url, false), size, true);
    }

    public static void loadImage(SimpleDraweeView view, String url, Object tag, boolean animate) {
        show(view, toUri(url, false), null, animate);
    }

    public static void loadImage(SimpleDraweeView view, String url, Object tag, boolean animate, ResizeOptions size) {
        show(view, toUri(url, false), size, animate);
    }

    public static void loadImageWithKey(SimpleDraweeView view, String url, Object tag, boolean animate, ResizeOptions size) {
        show(view, toUri(url, false), size, animate);
    }

    public static void load(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    public static void load(SimpleDraweeView view, String url, ResizeOptions size) {
        loadImage(view, url, size);
    }

    public static void loadResized(SimpleDraweeView view, String url, ResizeOptions size) {
        loadImage(view, url, size);
    }

    public static void loadResizedImage(SimpleDraweeView view, String url, ResizeOptions size) {
        loadImage(view, url, size);
    }

    public static void display(SimpleDraweeView view, String url, ResizeOptions size) {
        loadImage(view, url, size);
    }

    /** Shows a drawable resource of the app. */
    public static void display(SimpleDraweeView view, int resId, ResizeOptions size) {
        show(view, new Uri.Builder().scheme("res").path(String.valueOf(resId)).build(), size, true);
    }

    public static void display(SimpleDraweeView view, String url, boolean animate, ResizeOptions size) {
        show(view, toUri(url, false), size, animate);
    }

    public static void display(SimpleDraweeView view, String url, Object tag, boolean animate, ResizeOptions size) {
        show(view, toUri(url, false), size, animate);
    }

    public static void displayImage(SimpleDraweeView view, String url, ResizeOptions size) {
        loadImage(view, url, size);
    }

    /** Loads the url as a bitmap for the callback, on the main thread. */
    public static void loadImage(String url, ResizeOptions size, ImageLoadCallback callback) {
        fetch(toUri(url, false), size, callback);
    }

    public static void load(String url, ResizeOptions size, ImageLoadCallback callback) {
        fetch(toUri(url, false), size, callback);
    }

    public static void loadBitmap(String url, ResizeOptions size, ImageLoadCallback callback) {
        fetch(toUri(url, false), size, callback);
    }

    /** Loads a bitmap; {@code local} marks {@code url} as a file path. */
    public static void loadBitmap(boolean local, String url, ResizeOptions size, ImageLoadCallback callback) {
        fetch(toUri(url, local), size, callback);
    }

    public static void fetchBitmap(boolean local, String url, ResizeOptions size, ImageLoadCallback callback) {
        fetch(toUri(url, local), size, callback);
    }

    static void fetch(Uri uri, ResizeOptions size, ImageLoadCallback callback) {
        if (callback == null) {
            return;
        }
        if (uri == null) {
            callback.onNewResultImpl((Bitmap) null);
            return;
        }
        final DataSource<CloseableReference<CloseableImage>> source =
                Fresco.getImagePipeline().fetchDecodedImage(request(uri, size), callback.tag);
        final Object tag = callback.tag;
        synchronized (PENDING) {
            List<DataSource<?>> list = PENDING.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                PENDING.put(tag, list);
            }
            list.add(source);
        }
        source.subscribe(callback, UiThreadImmediateExecutorService.getInstance());
    }

    /** Whether the image of the url is in Fresco's disk cache. */
    public static boolean isExistInDisk(String url) {
        Uri uri = toUri(url, false);
        return uri != null && Fresco.getImagePipeline().isInDiskCacheSync(uri);
    }

    /** Cancels the bitmap loads the screen with this tag started and still waits for. */
    public static void clearCache(Object tag) {
        List<DataSource<?>> list;
        synchronized (PENDING) {
            list = PENDING.remove(tag);
            // Finished loads of other screens are dropped from the books on the way.
            for (Iterator<List<DataSource<?>>> it = PENDING.values().iterator(); it.hasNext(); ) {
                List<DataSource<?>> l = it.next();
                for (Iterator<DataSource<?>> i = l.iterator(); i.hasNext(); ) {
                    if (i.next().isFinished()) {
                        i.remove();
                    }
                }
                if (l.isEmpty()) {
                    it.remove();
                }
            }
        }
        if (list != null) {
            for (DataSource<?> source : list) {
                source.close();
            }
        }
    }

    /** Empties Fresco's memory caches. */
    public static void clearMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /** Empties Fresco's memory and disk caches. */
    public static void clearCache() {
        Fresco.getImagePipeline().clearCaches();
    }
}
