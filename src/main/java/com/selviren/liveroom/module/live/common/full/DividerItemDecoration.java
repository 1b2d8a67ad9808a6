/*
 * Draws divider strips around RecyclerView children and reserves space for them, in one of three
 * modes: vertical list (a strip below each item), horizontal list (a strip to the right of each
 * item) or grid (both). The drawable comes from the theme's listDivider attribute unless setDiver
 * replaces it. Its thickness is the drawable's minimum size unless setDiverHeight gives a positive
 * height. getItemOffsets and onDraw both read mOrientation and mDividerHeight, so both values must
 * be set before layout.
 */
package com.selviren.liveroom.module.live.common.full;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This theme attribute is read once in the constructor to get the default divider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    public static final int RECYCLER_GRID = 2;

    private Drawable mDivider;
    private int mOrientation;
    /**
     * -1 means no explicit height; drawing and offsets fall back to the drawable's minimum size
     * for any value of 0 or below.
     */
    private int mDividerHeight = -1;

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
    }

    public void setDiver(Drawable drawable) {
        this.mDivider = drawable;
    }

    /**
     * For a grid this also reduces the right padding (vertical grid) or the bottom padding
     * (horizontal grid) by the height. For example, a right padding of 10 with a height of 2
     * becomes 8, which offsets the gap each item reserves on that side. Each call subtracts the
     * height again. Padding is left alone for other layout managers or a null view.
     */
    public void setDiverHeight(int height, RecyclerView recyclerView) {
        this.mDividerHeight = height;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            if (((GridLayoutManager) recyclerView.getLayoutManager()).getOrientation() == GridLayoutManager.VERTICAL) {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight() - mDividerHeight, recyclerView.getPaddingBottom());
            } else {
                recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), recyclerView.getPaddingBottom() - mDividerHeight);
            }
        }
    }

    public void setOrientation(int orientation) {
        // Only the three mode constants are accepted; any other value throws before it is stored.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST && orientation != RECYCLER_GRID) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else if (mOrientation == HORIZONTAL_LIST) {
            drawHorizontal(c, parent);
        } else {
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
            // Children that are not visible get no strip.
            if (child == null || child.getVisibility() != View.VISIBLE)
                continue;
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // The strip starts below the child's bottom margin and follows its vertical
            // translation, so it moves with item animations.
            final int top = child.getBottom() + params.bottomMargin +
                    Math.round(ViewCompat.getTranslationY(child));
            // With a positive height the strip is that height minus the drawable's minimum height,
            // so a height of 4 with a minimum of 1 gives a 3px strip; otherwise the strip is the
            // minimum height.
            final int bottom = top + (mDividerHeight > 0 ? mDividerHeight - mDivider.getMinimumHeight() : mDivider.getMinimumHeight());
            mDivider.setBounds(left, top, right, bottom);
            // Drawing happens only inside this grid branch, and the span test uses the child's
            // index among the currently attached views.
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Last-span children in a horizontal grid are skipped; the rest are still
                // painted.
                if (i % spanCount == spanCount - 1 && ((GridLayoutManager) parent.getLayoutManager()).getOrientation() == GridLayoutManager.HORIZONTAL) {
                    continue;
                }
                mDivider.draw(c);
            }
        }
    }

    /**
     * Works like drawVertical but places the strip to the right of each child and skips last-span
     * children of a vertical grid; it has no visibility check.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin +
                    Math.round(ViewCompat.getTranslationX(child));
            final int right = left + (mDividerHeight > 0 ? mDividerHeight - mDivider.getMinimumWidth() : mDivider.getMinimumWidth());
            mDivider.setBounds(left, top, right, bottom);
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                if (i % spanCount == spanCount - 1 && ((GridLayoutManager) parent.getLayoutManager()).getOrientation() == GridLayoutManager.VERTICAL) {
                    continue;
                }
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            if (mDividerHeight > 0) {
                outRect.set(0, 0, 0, mDividerHeight);
            } else {
                outRect.set(0, 0, 0, mDivider.getMinimumHeight());
            }
        } else if (mOrientation == HORIZONTAL_LIST) {
            if (mDividerHeight > 0) {
                outRect.set(0, 0, mDividerHeight > 0 ? mDividerHeight : mDivider.getMinimumWidth(), 0);
            } else {
                outRect.set(0, 0, mDivider.getMinimumWidth(), 0);
            }
        } else {
            if (mDividerHeight > 0) {
                // In grid mode the right offset is the height minus the drawable's minimum width,
                // and the bottom offset is the height minus its minimum height.
                outRect.set(0, 0, mDividerHeight > 0 ? mDividerHeight - mDivider.getMinimumWidth() : mDividerHeight, mDividerHeight > 0 ? mDividerHeight - mDivider.getMinimumHeight() : mDividerHeight);
            } else {
                outRect.set(0, 0, mDivider.getMinimumWidth(), mDivider.getMinimumHeight());
            }
        }
    }

    public static final RecyclerView.ItemDecoration defaultOrientationDecoration(Context context, RecyclerView recyclerView, float decoHeight, int orientation) {
        DividerItemDecoration decoration = new DividerItemDecoration(context, orientation);
        // ColorDrawable(0) is fully transparent, so this divider only adds spacing.
        decoration.setDiver(new ColorDrawable(0));
        // A negative height means a 0.3dp hairline rounded to pixels: at density 3 that is 0.9 +
        // 0.5 = 1.4, so 1px. At density 1 it becomes 0, and a zero height then falls back to the
        // drawable's minimum size.
        decoration.setDiverHeight(decoHeight < 0 ? (int) (0.3f * context.getResources().getDisplayMetrics().density + 0.5f) : (int) decoHeight, recyclerView);
        return decoration;
    }

    public static final RecyclerView.ItemDecoration defaultDecoration(Context context, RecyclerView recyclerView) {
        return defaultOrientationDecoration(context, recyclerView, -1, DividerItemDecoration.VERTICAL_LIST);
    }
}
