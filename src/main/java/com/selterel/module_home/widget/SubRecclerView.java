/*
 * RecyclerView whose height is measured to fit all of its content rather than the parent's limit.
 */
package com.selterel.module_home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 *
 * @description: for caculate the sub item size
 */
public class SubRecclerView extends RecyclerView {
    public SubRecclerView(Context context) {
        super(context);
    }

    public SubRecclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SubRecclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the largest size that fits is
        // MAX_VALUE shifted right by 2. AT_MOST with that size lets the height grow to the
        // content, while the width keeps its given spec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
