package com.selterel.tga.view;

import android.view.MotionEvent;

/**
 * Sees the touches that NoScrollHorizontalScrollView hands on instead of scrolling.
 */
public interface CommentListAdapter {
    void intercept(MotionEvent ev);
}
