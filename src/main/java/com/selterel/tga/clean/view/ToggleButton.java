package com.selterel.tga.clean.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The on/off switch of a settings row; the row flips it when tapped.
 */
public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        super(context);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
