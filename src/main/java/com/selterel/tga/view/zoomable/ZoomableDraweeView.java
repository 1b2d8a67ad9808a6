package com.selterel.tga.view.zoomable;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture that zooms with two fingers (1x to 4x); taps go to the tap listener. While zoomed it keeps the touch from
 * its parents (a pager would page instead) unless allowed to let them intercept.
 */
public class ZoomableDraweeView extends SimpleDraweeView {

    static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;
    private boolean allowTouchInterceptionWhileZoomed;
    private boolean longpressEnabled = true;

    public ZoomableDraweeView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setAllowTouchInterceptionWhileZoomed(boolean allow) {
        allowTouchInterceptionWhileZoomed = allow;
    }

    public void setIsLongpressEnabled(boolean enabled) {
        longpressEnabled = enabled;
        if (tapDetector != null) tapDetector.setIsLongpressEnabled(enabled);
    }

    public void setTapListener(GestureDetector.SimpleOnGestureListener listener) {
        tapDetector = new GestureDetector(getContext(), listener);
        tapDetector.setIsLongpressEnabled(longpressEnabled);
    }

    public boolean isZoomed() {
        return getScaleX() > 1f;
    }

    /** Scales the picture about its centre, kept between 1x and MAX_SCALE. */
    public void setScale(float scale) {
        float s = Math.max(1f, Math.min(MAX_SCALE, scale));
        setScaleX(s);
        setScaleY(s);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (tapDetector != null) tapDetector.onTouchEvent(event);
        if (isZoomed() && !allowTouchInterceptionWhileZoomed && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
