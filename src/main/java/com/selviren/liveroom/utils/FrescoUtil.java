/*
 * Loads bitmaps for a resource id or URI, first checking BitmapHelper's memory cache under the
 * listener's url and otherwise sending an ImageRequest to the image pipeline with the listener as
 * subscriber. When a result arrives, the listener prefers a bitmap already cached, then the
 * delivered bitmap, then a GIF decoded from a cached file. It stores an ARGB_8888 copy under the
 * url and passes that copy to onSafeResultImpl. Callers subclass BitmapLoadListener and implement
 * onSafeResultImpl.
 */
package com.selviren.liveroom.utils;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.cache.common.b;
import com.facebook.common.b.a_2;
import com.facebook.imagepipeline.cache.j;
import com.facebook.imagepipeline.common.c;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FrescoUtil {

    public static void loadBitmapFromRes(int resId, c config, BitmapLoadListener listener){
        // Ids of zero or below return without any callback.
        if(resId > 0){
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(resId))
                    .build();
            loadBitmap(uri, config, listener);
        }
    }


    public static void loadBitmap(Uri uri, c config, BitmapLoadListener listener){
        // A null uri also returns silently.
        if(uri == null){return;}

        try {
            // The cache key is the listener's url, not this uri, and a recycled bitmap counts as a
            // miss.
            Bitmap bitmap = listener.getCacheMap();
            if(bitmap != null && !bitmap.isRecycled()){
                // A cache hit skips the pipeline and onNewResultImpl.
                listener.onSafeResultImpl(bitmap);
            } else {
                ImageRequest imageRequest = ImageRequestBuilder
                        .a(uri)
                        .a(true)
                        .a(config)
                        .a(ImageRequest.RequestLevel.FULL_FETCH)
                        .b(false)
                        .n();

                com.facebook.drawee.backends.pipeline.c.c().a(imageRequest, null).a(listener, a_2.a());

            }

        } catch (Exception e) {
            // Any failure here, including a null listener, is only printed, so the listener is
            // never called back.
            e.printStackTrace();
        }
    }

    public abstract static class BitmapLoadListener extends com.facebook.imagepipeline.c.b {

        private String url;
        /**
         * Only passed on to addToMemoryCacheByType.
         */
        private int cacheType;

        public BitmapLoadListener(int cacheType, String url) {
            this.cacheType = cacheType;
            this.url = url;
        }

        public Bitmap getCacheMap(){
            return BitmapHelper.getInstance().getBitmapFromMemCache(url);
        }

        @Override
        protected void onNewResultImpl(Bitmap bitmap) {
            // The cache is checked again because another load for the same url may have filled it
            // while this request was running.
            Bitmap cache = BitmapHelper.getInstance().getBitmapFromMemCache(url);
            Bitmap result;
            if( cache != null && !cache.isRecycled()){
                result = cache;
            } else {
                result = bitmap;
            }

            // 如果fresco没有加载出来GIF
            if(result == null){
                result = getBitmapForGif(url);
            }

            // With nothing usable, onSafeResultImpl is not called.
            if(result == null || result.isRecycled()){ return; }
            try {
                // A copy is stored only when the cache had no usable entry, so the cache keeps its
                // own bitmap rather than the one passed in.
                if (cache == null || cache.isRecycled()) {
                    cache = result.copy(Bitmap.Config.ARGB_8888, false);
                    BitmapHelper.getInstance().addToMemoryCacheByType(cacheType, url, cache);
                }

                onSafeResultImpl(cache);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Receives only a non-null, non-recycled bitmap, taken from the cache.
         */
        protected abstract void onSafeResultImpl(Bitmap bitmap);
    }


    /**
     * Returns null for an empty url, when neither lookup finds a file, or when reading fails.
     */
    public static Bitmap getBitmapForGif(String url){
        Bitmap bitmap = null;
        if(!TextUtils.isEmpty(url)){
            // The key is built from url, so it matches only a load whose URI equals this url.
            b cacheKey = j.a().c(ImageRequest.fromUri(url), null);
            File cacheFile = null;
            // The second store is searched only when the first has no entry.
            if (com.facebook.imagepipeline.b.j.a().g().d(cacheKey)) {
                cacheFile = ((com.facebook.a.b) com.facebook.imagepipeline.b.j.a().g().a(cacheKey)).c();
            } else if (com.facebook.imagepipeline.b.j.a().k().d(cacheKey)) {
                cacheFile = ((com.facebook.a.b) com.facebook.imagepipeline.b.j.a().k().a(cacheKey)).c();
            }

            if(cacheFile != null){
                GifImageDecoder gifImageDecoder = new GifImageDecoder();
                try {
                    FileInputStream in = new FileInputStream(cacheFile);
                    gifImageDecoder.read(in);
                    bitmap = gifImageDecoder.getBitmap();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }
}
