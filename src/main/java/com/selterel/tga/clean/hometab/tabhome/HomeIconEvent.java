package com.selterel.tga.clean.hometab.tabhome;

import android.graphics.Bitmap;

/**
 * The home tab's activity icon is ready to drop in on the main screen.
 */
public class HomeIconEvent {

    private final Bitmap bitmap;

    public HomeIconEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
