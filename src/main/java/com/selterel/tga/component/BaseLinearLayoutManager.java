package com.selterel.tga.component;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BaseLinearLayoutManager extends LinearLayoutManager {


    private int[] childSize = new int[2];

    public BaseLinearLayoutManager(Context context) {
        super(context);
    }

    public BaseLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
    public BaseLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void a(RecyclerView.l recycler, RecyclerView.p state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < H(); i++) {
            try {
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            if (h() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                break;
        }
        e(widthSpec, height);
    }

    /**
     * Creates and measures the child at the given position and returns its size,
     * margins included, via the out param.
     */
    private void measureChild(RecyclerView.l recycler, int position, int widthSpec, int heightSpec, int[] outDimensions) {
        View child = recycler.c(position);
        if (child != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();

            child.measure(widthSpec, ViewGroup.getChildMeasureSpec(heightSpec, D() + F(), p.height));

            outDimensions[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            outDimensions[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            // We must return it here with removed views or we may receive crash on measuring
            recycler.a(child);
        }
    }

    @Override
    public void c(RecyclerView.l recycler, RecyclerView.p state) {
        super.c(recycler, state);
    }
}
