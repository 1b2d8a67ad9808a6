package com.selterel.pkroom.pk.util;

import com.facebook.drawee.view.SimpleDraweeView;

/** Loads avatars of the PK lists into Fresco views. */
public final class ImageLoader3 {
    private static final ImageLoader3 INSTANCE = new ImageLoader3();

    private ImageLoader3() {
    }

    public static ImageLoader3 getInstance() {
        return INSTANCE;
    }

    public void load(SimpleDraweeView view, String url) {
        if (view != null) {
            view.setImageURI(url);
        }
    }
}
