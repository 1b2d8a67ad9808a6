package com.selterel.coreviews.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A line under every row of a vertical list but the last, inset from the left and right (px), of
 * the given thickness and colour.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int leftInset;
    private final int rightInset;
    private final int height;
    private final Paint paint = new Paint();

    /** A line inset by leftInset and rightInset (px), heightDp thick. */
    public DividerDecoration(Context context, int leftInset, int rightInset, float heightDp, int color) {
        this.leftInset = leftInset;
        this.rightInset = rightInset;
        this.height = Math.max(1, (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f));
        paint.setColor(color);
    }

    /** A full-width line heightPx thick. */
    public DividerDecoration(Context context, int heightPx, int color) {
        this.leftInset = 0;
        this.rightInset = 0;
        this.height = Math.max(1, heightPx);
        paint.setColor(color);
    }

    public int getDividerHeight() {
        return height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftInset;
        int right = parent.getWidth() - parent.getPaddingRight() - rightInset;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
