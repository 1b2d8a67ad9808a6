/*
 * A TextView that always reports itself focused, so TextView behaviour gated on focus, such as
 * marquee scrolling, runs without real focus.
 */
package com.selterel.tga.clean.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Description: 始终视为已获得焦点的TextView
 */
public class FocusedTextView extends TextView {

    public FocusedTextView(Context context) {
        super(context);
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
