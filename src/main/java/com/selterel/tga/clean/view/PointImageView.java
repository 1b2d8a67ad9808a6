/*
 * An ImageView that can draw a filled dot near its top-right corner, for example as a badge.
 * Radius, colour, offsets and an optional image come from XML attributes. Toggling visibility
 * redraws the view.
 */
package com.selterel.tga.clean.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.pointview.PointViewBase;
import com.selterel.utils.android.LogUtil2;

public class PointImageView extends ImageView implements PointViewBase {
    /**
     * 小圆点半径
     */
    private int pointRadius;
    /**
     * 小圆点颜色
     */
    private int pointColor;
    /**
     * 小圆点
     */
    private Paint paint;
    /**
     * 是否显示小圆点
     */
    private boolean showPoint;
    /**
     * x坐标偏移量
     */
    private int offsetX;
    /**
     * y坐标偏移量
     */
    private int offsetY;

    public PointImageView(Context context) {
        this(context, null);
    }

    public PointImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read by index within the PointImageView styleable: 0 is radius, 1 and 2
        // are the offsets, 3 is colour and 4 is the drawable. Reordering the styleable would
        // change what each index reads.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PointImageView);
        //小圆点半径
        pointRadius = typedArray.getDimensionPixelSize(0, 3);
        //小圆点颜色
        pointColor = typedArray.getColor(3, Color.RED);
        //x偏移量
        offsetX = typedArray.getDimensionPixelSize(1, 0);
        //y偏移量
        offsetY = typedArray.getDimensionPixelSize(2, 0);
        Drawable drawable = typedArray.getDrawable(4);
        typedArray.recycle();
        // The paint's colour and style are applied in onDraw, so a Paint swapped in through
        // setPaint is reconfigured before each use.
        paint = new Paint();
        if (drawable != null) {
            setImageDrawable(drawable);
           LogUtil2.debug("PointImageView drawable" + drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showPoint) {
            return;
        }

        paint.setColor(pointColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The centre sits one diameter in from the padded top-right corner, minus the offsets. For
        // example, width 100, no padding, no offsets and radius 3 give x = 94 and y = 6.
        int x = (int) (getWidth() - getPaddingRight() - offsetX - pointRadius * 2);
        int y = (int) (getPaddingTop() + offsetY + pointRadius * 2);

        canvas.drawCircle(x, y, pointRadius, paint);
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public void setPointRadius(int pointRadius) {
        // Does not invalidate, so the new radius shows on the next redraw.
        this.pointRadius = pointRadius;
    }

    public int getPointColor() {
        return pointColor;
    }

    public void setPointColor(int pointColor) {
        this.pointColor = pointColor;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
        invalidate();
    }

    @Override
    public void setPointVisible(boolean showPoint) {
        this.showPoint = showPoint;
        invalidate();
    }
}
