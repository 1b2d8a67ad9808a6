package com.selterel.tga.view;

import android.view.MotionEvent;

/**
 * A touch interceptor of NoScrollHorizontalScrollView: it sees each touch event in place of the
 * scroll view.
 */
public interface CommentListAdapter {

    void intercept(MotionEvent ev);
}
