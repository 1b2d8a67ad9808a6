/*
 * Draws the crop overlay: four mask rectangles around a central window, then a stroked frame along
 * the window's edges. Each onDraw recomputes the window from the current size, horizontalPadding
 * and aspectRatio. The window therefore stays centered, with horizontalPadding on the left and
 * right and equal bands above and below.
 */
package com.selterel.account.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 裁剪框的边框
 */
public class ClipImageBorderView extends View {

    private int borderColor = Color.parseColor("#FFFFFF");
    /**
     * One dp, converted to pixels in the constructor.
     */
    private int borderStrokeWidth = 1;

    private int horizontalPadding;
    private int verticalMargin;

    private float aspectRatio = 1.0F;
    private int clipWidth;
    private Paint paint;


    public ClipImageBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderStrokeWidth, getResources()
                .getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public ClipImageBorderView(Context context) {
        this(context, null);
    }

    public ClipImageBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // This is the same geometry ClipZoomImageView uses for its verticalPadding, so with equal
        // horizontal padding both views agree on the crop window. For example, 1080x1920 with
        // padding 40 gives a 1000-wide window and 460 px bands above and below.
        clipWidth = getWidth() - 2 * horizontalPadding;
        verticalMargin = (int) ((getHeight() - clipWidth / aspectRatio) / 2.0F);

        paint.setColor(Color.parseColor("#b2000000"));
        paint.setStyle(Paint.Style.FILL);

        //左
        canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
        //右
        canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
        //上
        canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalMargin, paint);
        //下
        canvas.drawRect(horizontalPadding, getHeight() - verticalMargin, getWidth() - horizontalPadding, getHeight(), paint);

        // 绘制裁切框
        paint.setColor(borderColor);
        // The paint is shared with the mask pass, so its color, width and style are reset before
        // the frame is drawn.
        paint.setStrokeWidth(borderStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        canvas.drawRect(horizontalPadding, verticalMargin,
                getWidth() - horizontalPadding,
                getHeight() - verticalMargin, paint);

    }

    /**
     * Takes effect on the next draw; nothing here requests a redraw.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }


}
