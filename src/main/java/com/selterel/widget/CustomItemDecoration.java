/*
 * Draws a drawable as the divider between RecyclerView items, either below each item or to its
 * right, depending on orientation. getItemOffsets reserves the divider's intrinsic height or width
 * after every item, and onDraw paints into that gap for each visible child except the last. The
 * shorter constructors pass zero or equal paddings to the full one, which validates orientation
 * through setOrientation. In the vertical case, the paddings inset the divider, with a white fill
 * behind it when the start padding is positive.
 */
package com.selterel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

/**
 * 自定义的分割线
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its intrinsic size sets both the reserved gap and the drawn thickness.
     */
    private Drawable divider;
    /**
     * White fill painted under an inset divider so that the padded ends show white.
     */
    private Paint paint;
    private int startPadding;
    private int endPadding;
    @ItemDecorationDirection
    private int orientation;

    public CustomItemDecoration(Context context, @ItemDecorationDirection int direction, @DrawableRes int id) {
        this(context, direction, id, 0);
    }

    /**
     * 绘制纵向item分割线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // RecyclerView内容区域的右边界，不包括右侧padding
        int right = parent.getWidth() - parent.getPaddingRight();

        int count = parent.getChildCount();
        // Stops before the last visible child, so no line is drawn after it even though its gap is
        // reserved.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 获取item的实际底部坐标，加上margin，这是实际的开始Y坐标
            int top = child.getBottom() + params.bottomMargin;
            // 开始Y坐标 + 分割线高度 = 结束Y坐标
            int bottom = top + divider.getIntrinsicHeight();
            // Example: a content width of 1080 with start and end padding of 32 fills 0 to 1080
            // with white and draws the divider from 32 to 1048. The white fill depends on
            // startPadding alone.
            if (startPadding > 0) {
                //绘制从 x1 ，y1 到 x2 y2的矩形
                canvas.drawRect(left, top, right, bottom, paint);
                //将分隔线的上下左右坐标赋值给它
                if (right > 0) {
                    divider.setBounds(left + startPadding, top, right - endPadding, bottom);
                } else {
                    divider.setBounds(left + startPadding, top, right, bottom);
                }
            } else {
                // When the right edge is at or below zero, the end inset is skipped.
                if (right > 0) {
                    divider.setBounds(left, top, right - endPadding, bottom);
                } else {
                    divider.setBounds(left, top, right, bottom);
                }
            }
            divider.draw(canvas);
        }
    }

    /**
     * 绘制横向item分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    /**
     * 通过Rect返回item的偏移，确定每个itemView的窗口大小
     * 与onDraw方法配合使用
     */
    @Override
    public void getItemOffsets(@NotNull Rect outRect, int itemPosition, @NotNull RecyclerView parent) {
        // VERTICAL reserves space below each item and HORIZONTAL reserves it to the right; the
        // other sides stay zero.
        if (orientation == ItemDecorationDirection.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    /**
     * 通过Canvas在RecyclerView上绘制内容
     * 这里其实是在getItemOffsets方法确定了每个itemView的窗口大小后，
     * 通过canvas在每个窗口范围内绘制内容
     */
    @Override
    public void onDraw(@NotNull Canvas canvas, @NotNull RecyclerView parent) {
        if (orientation == ItemDecorationDirection.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    public void setOrientation(@ItemDecorationDirection int orientation) {
        // Only the two declared constants pass; any other value throws, including when passed to
        // the constructor.
        if (orientation != ItemDecorationDirection.VERTICAL && orientation != ItemDecorationDirection.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * 自定义注解记录方向
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemDecorationDirection {
        /**
         * The annotation is kept only in source, so these plain ints restrict arguments through
         * lint checks alone.
         */
        int VERTICAL = 1;
        int HORIZONTAL = 0;
    }

    public CustomItemDecoration(Context context, @ItemDecorationDirection int orientation, @DrawableRes int id, int padding) {
        this(context, orientation, id, padding, padding);
    }

    public CustomItemDecoration(Context context, @ItemDecorationDirection int direction, @DrawableRes int id
            , int startPadding, int endPadding) {
        divider = context.getResources().getDrawable(id);
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        paint = new Paint();
        paint.setColor(context.getResources().getColor(android.R.color.white));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        setOrientation(direction);
    }
}
