package com.selterel.tga.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A round badge with a short text (a rank's number) in its own text and background colours.
 */
public class OptionCircle extends TextView {

    private final GradientDrawable circle = new GradientDrawable();

    public OptionCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        circle.setShape(GradientDrawable.OVAL);
        setBackground(circle);
        setGravity(Gravity.CENTER);
    }

    public void setColorText(int color) {
        setTextColor(color);
    }

    public void setColorBackground(int color) {
        circle.setColor(color);
        invalidate();
    }
}
