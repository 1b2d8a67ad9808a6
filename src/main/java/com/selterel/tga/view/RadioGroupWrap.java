/*
 * Lays out radio buttons left to right with 10-pixel gaps, starting a new row when the running x
 * position passes the available width. onMeasure measures each child at its natural size and
 * reports a height of one row per wrap. onLayout repeats the same walk to place the children. When
 * singleLine is set, onMeasure reports the height of a single row, but onLayout still wraps.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.selterel.tga.R;

public class RadioGroupWrap extends RadioGroup {
    /**
     * Read from index 0 of the styleable; any value above zero makes onMeasure keep the row count
     * at 1.
     */
    private int singleLine = 0;

    public RadioGroupWrap(Context context) {
        super(context);
    }

    public RadioGroupWrap(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadioGroupWrap);
        singleLine = a.getInt(0, 0);
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int length = this.getChildCount();
        int width = r - l;
        int xNew = 10;
        int line = 1;
        for (int i = 0; i < length; i++) {
            View child = this.getChildAt(i);
            int subWidth = child.getMeasuredWidth();
            int subHeight = child.getMeasuredHeight();
            xNew += subWidth + 10;
            if (xNew > width) {
                xNew = subWidth + 10;
                line++;
            }
            // yNew is the bottom edge, so row n ends at n times (child height + 10); each child's
            // own height is used, so rows line up only when heights are equal.
            int yNew = (subHeight + 10) * line;
            // The first child is shifted 10 pixels further left than the others; for a 100-wide
            // child it spans 10 to 110, while the next spans 130 to 230.
            if (i == 0) {
                child.layout(xNew - subWidth - 10, yNew - subHeight, xNew - 10,
                        yNew);
            } else {
                child.layout(xNew - subWidth, yNew - subHeight, xNew, yNew);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int x = 10;
        int y = 0;
        int row = 1;

        // The spec width minus 20 serves both as the wrap limit and as the width reported by
        // setMeasuredDimension.
        int screenWidth = MeasureSpec.getSize(widthMeasureSpec) - 20;
        int count = this.getChildCount();
        for (int index = 0; index < count; index++) {
            final View child = this.getChildAt(index);
            // measure(0, 0) passes UNSPECIFIED specs, so each child takes its natural size
            // whatever the group's width; the padding is set first so it is included.
            child.setPadding(10, 5, 10, 5);
            child.measure(0, 0);
            int subWidth = child.getMeasuredWidth();
            int subHeight = child.getMeasuredHeight();
            x += subWidth + 10;
            // y holds the bottom of the current row and becomes the measured height after the
            // loop; with no children it stays 0.
            y = row * (subHeight + 10);
            if (x > screenWidth) {
                x = subWidth + 10;
                row++;
                y = row * (subHeight + 10);
            }
            // Resetting row after every child means the height is one row, sized by the last
            // child.
            if (singleLine > 0) {
                row = 1;
                y = row * (subHeight + 10);
            }
        }
        setMeasuredDimension(screenWidth, y);
    }
}
