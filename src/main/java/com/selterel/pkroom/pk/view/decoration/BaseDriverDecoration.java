/*
 * Reserves space around each RecyclerView item and paints a filled rectangle into that space, one
 * for each enabled side. Subclasses supply a DecorationSpec for a layout position through
 * getDecoration. getItemOffsets turns each enabled side's dp size into a pixel offset, and onDraw
 * fetches the same spec again and paints each enabled side with its color, size and insets. All dp
 * values go through ScreenUtil.dpToPx with the stored context, and one Paint is recolored before
 * every rectangle.
 */
package com.selterel.pkroom.pk.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.utils.android.ScreenUtil;

public abstract class BaseDriverDecoration extends RecyclerView.ItemDecoration{

    /**
     * Used only to convert the spec's dp values into pixels, both for offsets and for drawing.
     */
    private Context context;

    /**
     * Shared by all four draw methods; each sets its color right before drawRect, so no color
     * carries over from an earlier side or child.
     */
    private Paint paint;

    public BaseDriverDecoration(Context context) {
        this.context = context;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the RecyclerView are visited, so dividers are
        // painted for laid-out items only.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The spec is looked up by layout position, the same key getItemOffsets uses, so each
            // rectangle lands in the space that method reserved.
            DecorationSpec decorationSpec = getDecoration(params.getViewLayoutPosition());

            if (decorationSpec.getLeft().isEnabled()) {
                int left = ScreenUtil.dpToPx(context, decorationSpec.getLeft().getSize());
                int topInset = ScreenUtil.dpToPx(context, decorationSpec.getLeft().getStartInset());
                int bottomInset = ScreenUtil.dpToPx(context, decorationSpec.getLeft().getEndInset());
                drawLeftDivider(child, c, parent, decorationSpec.getLeft().getColor(), left, topInset, bottomInset);
            }

            if (decorationSpec.getTop().isEnabled()) {
                int top = ScreenUtil.dpToPx(context, decorationSpec.getTop().getSize());
                int leftInset = ScreenUtil.dpToPx(context, decorationSpec.getTop().getStartInset());
                int rightInset = ScreenUtil.dpToPx(context, decorationSpec.getTop().getEndInset());
                drawTopDivider(child, c, parent, decorationSpec.top.getColor(), top, leftInset, rightInset);
            }

            if (decorationSpec.getRight().isEnabled()) {
                int right = ScreenUtil.dpToPx(context, decorationSpec.getRight().getSize());
                int topInset = ScreenUtil.dpToPx(context, decorationSpec.getRight().getStartInset());
                int bottomInset = ScreenUtil.dpToPx(context, decorationSpec.getRight().getEndInset());
                drawRightDivider(child, c, parent, decorationSpec.getRight().getColor(), right, topInset, bottomInset);
            }

            if (decorationSpec.getBottom().isEnabled()) {
                int bottom = ScreenUtil.dpToPx(context, decorationSpec.getBottom().getSize());
                int leftInset = ScreenUtil.dpToPx(context, decorationSpec.getBottom().getStartInset());
                int rightInset = ScreenUtil.dpToPx(context, decorationSpec.getBottom().getEndInset());
                drawBottomDivider(child, c, parent, decorationSpec.getBottom().getColor(), bottom, leftInset, rightInset);
            }
        }
    }

    private void drawBottomDivider(View child, Canvas c, RecyclerView parent, int color
            , int dividerWidth, int leftInset, int rightInset) {

        // Without a left inset the bar starts dividerWidth before the item's left margin edge, and
        // without a right inset it ends dividerWidth past the right edge. For example, a child
        // spanning 0..100 px with zero margins and width 2 gives left -2 and right 102, which
        // covers the corners next to side bars, while insets of 15 px each give 15..85.
        int finalLeftInset = leftInset > 0 ? leftInset : -dividerWidth;
        //负数限定最小到负的dividerWidth
        int finalRightInset = rightInset > 0 ? -rightInset : dividerWidth;

        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int left = child.getLeft() - params.leftMargin + finalLeftInset;
        final int right = child.getRight() + params.rightMargin + finalRightInset;
        // The bar sits directly below the bottom margin, inside the bottom offset from
        // getItemOffsets, and is exactly dividerWidth tall.
        final int top = child.getBottom() + params.bottomMargin;
        final int bottom = top + dividerWidth;
        paint.setColor(color);
        c.drawRect(left, top, right, bottom, paint);
    }

    private void drawTopDivider(View child, Canvas c, RecyclerView parent, int color
            , int dividerWidth, int leftInset, int rightInset) {

        int finalLeftInset = leftInset > 0 ? leftInset : -dividerWidth;
        //负数限定最小到负的dividerWidth
        int finalRightInset = rightInset > 0 ? -rightInset : dividerWidth;

        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int left = child.getLeft() - params.leftMargin + finalLeftInset;
        final int right = child.getRight() + params.rightMargin + finalRightInset;

        // Mirrors the bottom case: the bar ends at the top margin edge and extends dividerWidth
        // upward into the reserved top offset.
        final int bottom = child.getTop() - params.topMargin;
        final int top = bottom - dividerWidth;
        paint.setColor(color);
        c.drawRect(left, top, right, bottom, paint);
    }

    private void drawLeftDivider(View child, Canvas c, RecyclerView parent, int color
            , int dividerWidth, int topInset, int bottomInset) {

        // Same corner rule as the horizontal bars, applied vertically: without insets the bar runs
        // dividerWidth past the top and bottom margin edges.
        int finalTopInset = topInset > 0 ? topInset : -dividerWidth;
        //负数限定最小到负的dividerWidth
        int finalBottomInset = bottomInset > 0 ? -bottomInset : dividerWidth;

        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int top = child.getTop() - params.topMargin + finalTopInset;
        final int bottom = child.getBottom() + params.bottomMargin + finalBottomInset;

        // The bar's right edge is the left margin edge, so it fills the left offset reserved by
        // getItemOffsets.
        final int right = child.getLeft() - params.leftMargin;
        final int left = right - dividerWidth;
        paint.setColor(color);
        c.drawRect(left, top, right, bottom, paint);
    }

    private void drawRightDivider(View child, Canvas c, RecyclerView parent, int color
            , int dividerWidth, int topInset, int bottomInset) {

        int finalTopInset = topInset > 0 ? topInset : -dividerWidth;
        //负数限定最小到负的dividerWidth
        int finalBottomInset = bottomInset > 0 ? -bottomInset : dividerWidth;

        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        final int top = child.getTop() - params.topMargin + finalTopInset;
        final int bottom = child.getBottom() + params.bottomMargin + finalBottomInset;

        // Starts at the right margin edge and grows dividerWidth to the right, into the reserved
        // right offset.
        final int left = child.getRight() + params.rightMargin;
        final int right = left + dividerWidth;
        paint.setColor(color);
        c.drawRect(left, top, right, bottom, paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A disabled side keeps 0, so the item gets no extra space there; an enabled side gets its
        // size in pixels, whatever its insets or color.
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        DecorationSpec decorationSpec = getDecoration(params.getViewLayoutPosition());
        // A null spec is replaced by what an unconfigured DecorationBuilder builds, so the offset
        // pass tolerates a null from getDecoration.
        if (decorationSpec == null) {
            decorationSpec = new DecorationBuilder().build();
        }

        if (decorationSpec.getLeft().isEnabled()) {
            left = ScreenUtil.dpToPx(context, decorationSpec.getLeft().getSize());
        }

        if (decorationSpec.getTop().isEnabled()) {
            top = ScreenUtil.dpToPx(context, decorationSpec.getTop().getSize());
        }

        if (decorationSpec.getRight().isEnabled()) {
            right = ScreenUtil.dpToPx(context, decorationSpec.getRight().getSize());
        }

        if (decorationSpec.getBottom().isEnabled()) {
            bottom = ScreenUtil.dpToPx(context, decorationSpec.getBottom().getSize());
        }

        outRect.set(left, top, right, bottom);
    }

    /**
     * Called for every attached child on each draw pass and for each view when offsets are
     * computed, with the layout position as argument. The returned spec's sides decide both the
     * reserved space and what is painted.
     */
    public abstract DecorationSpec getDecoration(int position);
}
