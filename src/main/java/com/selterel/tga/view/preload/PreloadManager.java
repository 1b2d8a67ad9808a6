package com.selterel.tga.view.preload;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selterel.tga.component.LoginHelper;

/**
 * Fetches ahead what a page shows next: the signed-in user's avatar, into the image pipeline's
 * cache. Safe to call from a background thread.
 */
public class PreloadManager {

    private static final PreloadManager instance = new PreloadManager();

    public static PreloadManager getInstance() {
        return instance;
    }

    public void preload(Context context) {
        if (context == null || !LoginHelper.isLogin() || !Fresco.hasBeenInitialized()) return;
        String avatar = LoginHelper.getUserInfo().getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            Fresco.getImagePipeline().prefetchToDiskCache(
                    com.facebook.imagepipeline.request.ImageRequest.fromUri(Uri.parse(avatar)), context);
        }
    }
}
