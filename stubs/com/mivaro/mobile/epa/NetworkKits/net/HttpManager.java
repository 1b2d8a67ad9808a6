/*
 * Stand-in for the EPA NetworkKits HTTP manager (com.mivaro.mobile.epa.NetworkKits.net, the vendor's HTTP kit, not in
 * the tree and not served): the volley image loader the SDK screens load their image codes with, on a queue in the
 * kits' application context and a small in-memory cache.
 */
package com.mivaro.mobile.epa.NetworkKits.net;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.epa.kits.AppContext;

public final class HttpManager {

    private static final HttpManager INSTANCE = new HttpManager();

    private ImageLoader imageLoader;

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            final LruCache<String, Bitmap> cache = new LruCache<>(20);
            imageLoader = new ImageLoader(Volley.newRequestQueue(AppContext.getContext()), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return imageLoader;
    }
}
