package com.selterel.tga.clean.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the rows of a list as one card: a filled background whose first row has rounded top
 * corners and whose last row has rounded bottom corners, with a thin divider line between rows.
 * Sizes are given in dp.
 */
public class RoundCornerDecoration extends RecyclerView.ItemDecoration {

    private static final String DEFAULT_COLOR = "#FFFFFF";
    private static final float DEFAULT_RADIUS = 8.0F;
    private static final float DEFAULT_DIVIDER_HEIGHT = 0.5F;
    private static final int DIVIDER_COLOR = 0xFFEEEEEE;

    private final float radius;
    private final float dividerHeight;
    private final float dividerLeft;
    private final float dividerRight;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawLastItem = true;

    /** Default corners and divider; the divider is inset by dividerLeft and dividerRight. */
    public RoundCornerDecoration(float dividerLeft, float dividerRight) {
        this(DEFAULT_COLOR, DEFAULT_RADIUS, DEFAULT_DIVIDER_HEIGHT, dividerLeft, dividerRight);
    }

    public RoundCornerDecoration(float radius, float dividerHeight, float dividerLeft, float dividerRight) {
        this(DEFAULT_COLOR, radius, dividerHeight, dividerLeft, dividerRight);
    }

    public RoundCornerDecoration(String color, float radius, float dividerHeight, float dividerLeft, float dividerRight) {
        this.radius = radius;
        this.dividerHeight = dividerHeight;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        backgroundPaint.setColor(Color.parseColor(color));
        dividerPaint.setColor(DIVIDER_COLOR);
    }

    /** Whether the last row gets a divider below it too. */
    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    private static float px(View view, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.getResources().getDisplayMetrics());
    }

    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter != null && parent.getChildAdapterPosition(child) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!drawLastItem && isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, Math.round(px(parent, dividerHeight)));
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float r = px(parent, radius);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            boolean last = isLast(child, parent);
            float divider = (!drawLastItem && last) ? 0 : px(parent, dividerHeight);
            RectF rect = new RectF(child.getLeft(), child.getTop(), child.getRight(), child.getBottom() + divider);
            float top = position == 0 ? r : 0;
            float bottom = last ? r : 0;
            Path path = new Path();
            path.addRoundRect(rect, new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
            c.drawPath(path, backgroundPaint);
            if (divider > 0 && !last) {
                c.drawRect(child.getLeft() + px(parent, dividerLeft), child.getBottom(),
                        child.getRight() - px(parent, dividerRight), child.getBottom() + divider, dividerPaint);
            }
        }
    }
}
