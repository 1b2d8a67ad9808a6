/*
 * Reserves a fixed gap after every item of a linear RecyclerView and paints that gap with one
 * solid colour. getItemOffsets adds `size` pixels to the right edge in horizontal mode or the
 * bottom edge otherwise, for every item including the last. onDraw fills the matching strip after
 * each attached child except the last. The strip spans the parent's cross axis minus its padding
 * and the optional `padding` inset on both sides.
 */
package com.selviren.liveroom.view.decorator;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A class that draws dividers between items of a linearly laid out RecyclerView
 */
public class LinearLayoutColorDivider extends RecyclerView.ItemDecoration {

    //当前布局是横向还是纵向
    private final int orientation;
    //分隔线的size 横向分隔线就是宽度，竖向分隔线就是高度。
    private final int size;
    //分隔线的颜色
    private final Drawable divider;
    //偏移量
    private int padding = 0;

    /**
     * Creates a divider {@link RecyclerView.ItemDecoration} for a LinearLayout with Color Resources
     */
    public LinearLayoutColorDivider(Resources resources, int dividerHeight, int drawable,
                                    int orientation) {
        // `dividerHeight` is a dimension resource id resolved to whole pixels, and `drawable` is a
        // colour resource id wrapped in a ColorDrawable, not a drawable id.
        this.size = resources.getDimensionPixelSize(dividerHeight);
        this.divider = new ColorDrawable(resources.getColor(drawable));
        this.orientation = orientation;
    }

    public LinearLayoutColorDivider(Resources resources, int dividerHeight, int drawable,
                                    int orientation, int padding) {
        this.size = resources.getDimensionPixelSize(dividerHeight);
        this.divider = new ColorDrawable(resources.getColor(drawable));
        this.orientation = orientation;
        // `padding` arrives as a dimension resource id, not pixels; the four-argument constructor
        // leaves the inset at 0.
        this.padding = resources.getDimensionPixelSize(padding);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //利用canvas进行画线
        if (orientation == LinearLayout.HORIZONTAL) {
            //横向布局的分隔线
            final int top = parent.getPaddingTop() + padding;
            // Example: parent height 100, paddings 10 and inset 5 give a strip from y=15 to y=85.
            final int bottom = parent.getHeight() - parent.getPaddingBottom() - padding;

            //childCount 是到目前为止加载到屏幕里的child 数
            final int childCount = parent.getChildCount();

            //因为要减去最后一个，所以-1 (n-1)个
            //每draw一个divider，都对应左侧的一个child
            for (int i = 0; i < childCount - 1; i++) {
                // Only children currently laid out are visited, so with zero or one attached child
                // nothing is drawn.
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //分隔线紧贴在child右边界+margin之后
                final int left = child.getRight() + params.rightMargin;
                // Example: right edge 200, rightMargin 4 and size 2 fill x=204 to 206, the same
                // gap getItemOffsets reserved beyond the margin.
                final int right = left + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        } else {
            //纵向布局的分隔线
            final int left = parent.getPaddingLeft() + padding;
            final int right = parent.getWidth() - parent.getPaddingRight() - padding;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                //这个 top 指的是bottom+margin偏移
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //指定偏移量
        if (orientation == LinearLayout.HORIZONTAL) {
            // The gap sits only after the item (right or bottom), so the first item gets no
            // leading space.
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }
}
