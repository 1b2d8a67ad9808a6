package com.selterel.utils.android;

import android.content.res.Resources;

import javax.inject.Inject;

/** The size of the screen in pixels, e.g. as the decode size of full-screen covers. */
public class ScreenSize {

    @Inject
    public ScreenSize() {
    }

    public int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
