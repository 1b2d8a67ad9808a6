/*
 * Adds gaps, and optionally drawn dividers, between RecyclerView items in vertical, horizontal or
 * grid mode. The divider drawable comes from the theme's listDivider unless it is replaced. A
 * height that has been set overrides the drawable's own size when spacing items. getItemOffsets
 * reserves space below, to the right, or both. The drawing methods paint the drawable into that
 * space, but only when the layout manager is a GridLayoutManager. The static factories build a
 * spacing-only decoration with a transparent drawable.
 */
package com.selviren.liveroom.view.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Theme attribute read once in the constructor for the default divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;
    /**
     * Grid mode. It differs from the two LinearLayoutManager constants (0 and 1) and offsets items
     * both to the right and below.
     */
    public static final int RECYCLER_GRID = 0x2;

    private Drawable mDivider;
    /**
     * -1 means unset. Any value of 0 or less makes the offsets fall back to the drawable's minimum
     * or intrinsic size.
     */
    private int mDividerHeight = -1;

    private int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The TypedArray is recycled right after reading. setOrientation then rejects anything but
        // the three modes.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setDiver(Drawable drawable){
        mDivider = drawable;
    }
    public void setDiverHeight(int height, RecyclerView recyclerView){
        mDividerHeight = height;
        // For grid layouts, the padding on the trailing side shrinks by the height, offsetting the
        // gap every cell adds on that side. E.g. right padding 20 and height 8 give 12; it goes
        // negative when the padding is smaller than the height. Linear layouts and a null view
        // only store the height.
        if(null != recyclerView && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            if(((GridLayoutManager)recyclerView.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
                recyclerView.setPadding(recyclerView.getPaddingLeft(),
                        recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight() - mDividerHeight,
                        recyclerView.getPaddingBottom());
            }else{
                recyclerView.setPadding(recyclerView.getPaddingLeft(),
                        recyclerView.getPaddingTop(),
                        recyclerView.getPaddingRight(),
                        recyclerView.getPaddingBottom() - mDividerHeight);
            }
        }
    }
    /**
     * Sets the orientation for this divider. This should be called if
     * {@link RecyclerView.LayoutManager} changes orientation.
     *
     * @param orientation {@link #HORIZONTAL_LIST} or {@link #VERTICAL_LIST}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST && orientation != RECYCLER_GRID) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // RecyclerView's default three-argument onDraw forwards here. Grid mode draws both sets of
        // strips.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else if(mOrientation == HORIZONTAL_LIST) {
            drawHorizontal(c, parent);
        }else{
            drawVertical(c, parent);
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if(null != child && child.getVisibility() == View.VISIBLE) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The strip starts below the child's bottom margin and follows its animated
                // translation. Its height is mDividerHeight minus the drawable's minimum height.
                // Example: bottom 300, margin 0, height 24, minimum 0 gives 300 to 324.
                final int top = child.getBottom() + params.bottomMargin +
                        Math.round(ViewCompat.getTranslationY(child));
                final int bottom = top + mDividerHeight - mDivider.getMinimumHeight();
                mDivider.setBounds(left, top, right, bottom);
                // Only grid layouts draw. In a horizontal grid, the loop ends at the first child
                // whose index closes a span group; e.g. spanCount 3 stops at index 2.
                if(parent.getLayoutManager() instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                    if(i % spanCount == spanCount - 1
                            && ((GridLayoutManager) parent.getLayoutManager()).getOrientation() == HORIZONTAL_LIST){
                        return;
                    }
                    mDivider.draw(c);
                }
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical with a strip to the right of each child, using widths in place
            // of heights.
            final int left = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            final int right = left + mDividerHeight - mDivider.getMinimumWidth();
            mDivider.setBounds(left, top, right, bottom);
            if(parent.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // In a vertical grid, the loop ends at the first child whose index closes a span
                // group.
                if(i % spanCount == spanCount - 1
                        && ((GridLayoutManager) parent.getLayoutManager()).getOrientation() == VERTICAL_LIST){
                    return;
                }
                mDivider.draw(c);
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // Reached through RecyclerView's default getItemOffsets, which passes the item's layout
        // position. Vertical mode reserves space below each item, horizontal mode to its right.
        if (mOrientation == VERTICAL_LIST) {
            if(mDividerHeight > 0) {
                outRect.set(0, 0, 0, mDividerHeight > 0 ? mDividerHeight : mDivider.getMinimumHeight());
            }else{
                outRect.set(0, 0, 0, mDivider.getMinimumHeight());
            }
        } else if(mOrientation == HORIZONTAL_LIST){
            if(mDividerHeight > 0) {
                outRect.set(0, 0, mDividerHeight > 0 ? mDividerHeight : mDivider.getMinimumWidth(), 0);
            }else {
                outRect.set(0, 0, mDivider.getMinimumWidth(), 0);
            }
        }else{
            if(mDividerHeight > 0) {
                // Grid mode subtracts the drawable's minimum sizes from the height. With a
                // ColorDrawable those minimums are 0, so an 8px height gives 8px to the right and
                // below.
                outRect.set(0, 0, mDividerHeight > 0 ? mDividerHeight - mDivider.getMinimumWidth() : mDividerHeight, mDividerHeight > 0 ? mDividerHeight - mDivider.getMinimumHeight() : mDividerHeight);
            }else {
                outRect.set(0, 0, mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
            }
        }
    }

    /**
     * 默认水平分割线
     */
    public static final RecyclerView.ItemDecoration defaultOrientationDecoration(Context ctx, RecyclerView recyclerView, float height, int orientation){
        // Spacing only: the transparent drawable paints nothing. A negative height becomes 0.3dp;
        // e.g. density 3 gives 0.9 + 0.5, cast to 1px. Any other height is truncated to whole
        // pixels.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ctx, orientation);
        dividerItemDecoration.setDiver(new ColorDrawable(Color.TRANSPARENT));
        dividerItemDecoration.setDiverHeight((int) (height < 0 ? 0.3f * ctx.getResources().getDisplayMetrics().density + 0.5f : height), recyclerView);
        return dividerItemDecoration;
    }

    /**
     * 默认的竖直分割
     */
    public static final RecyclerView.ItemDecoration defaultDecoration(Context ctx, RecyclerView recyclerView){
        // Passes -1, so the gap is the 0.3dp fallback and the list is vertical.
        return defaultOrientationDecoration(ctx,recyclerView, -1,VERTICAL_LIST);
    }

}
