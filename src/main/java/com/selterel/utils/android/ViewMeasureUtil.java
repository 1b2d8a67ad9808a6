package com.selterel.utils.android;

import android.view.View;

/** Sizes of views; an unmeasured or missing view is 0 wide. */
public final class ViewMeasureUtil {

    private ViewMeasureUtil() {
    }

    public static int getViewWidth(View view) {
        return view == null ? 0 : view.getWidth();
    }
}
