package com.selterel.tga.view.zoomable;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap zooms the picture in twice, or back out when it is zoomed.
 */
public class ZoomableTapListener extends GestureDetector.SimpleOnGestureListener {

    private final ZoomableDraweeView view;

    public ZoomableTapListener(ZoomableDraweeView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        view.setScale(view.isZoomed() ? 1f : 2f);
        return true;
    }
}
