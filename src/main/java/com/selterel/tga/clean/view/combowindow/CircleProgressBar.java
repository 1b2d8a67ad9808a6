/*
 * Draws a filled disc with centred text and, when progress is not negative, a full ring plus a
 * clockwise arc from the top for progress out of max. Sizes and colours are read once from the
 * CircleProgressbar styleable in the constructor and set into the paints. setProgress and setText
 * only store the value and call postInvalidate, which may be called from any thread. onMeasure
 * gives a square preferred size to sides measured AT_MOST.
 */
package com.selterel.tga.clean.view.combowindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.tga.R;

public class CircleProgressBar extends View {
    private float radius;
    private int progressColor;
    private int trackColor;
    private int circleColor;
    private float strokeWidth;
    private String text = "";

    private Paint progressPaint;
    private Paint trackPaint;
    private Paint textPaint;

    private int max = 100;
    private int progress;

    private float textWidth;
    private float textHeight;

    private RectF arcRect;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
        initPaints();
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressbar, 0, 0);
        radius = typedArray.getDimension(1, 80);
        strokeWidth = typedArray.getDimension(2, 10);
        progressColor = typedArray.getColor(3, 0xFF0000);
        trackColor = typedArray.getColor(4, 0xFFFFFF);
        circleColor = typedArray.getColor(0, 0xFFFFFF);
        progress = typedArray.getColor(5, 0);
        typedArray.recycle();
    }

    private void initPaints() {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        // Paint's default style is FILL, so this paint fills the background disc with circleColor.
        trackPaint.setColor(circleColor);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(progressColor);
        // Text size is three quarters of the radius, e.g. 60 with the default radius of 80 pixels.
        textPaint.setTextSize(radius / 4 * 3);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = fontMetrics.descent + Math.abs(fontMetrics.ascent);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setText(String text) {
        this.text = text;
        postInvalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The disc reaches a third of the stroke width past the arc radius, e.g. 80 + 10/3 ≈ 83.3
        // with the defaults, so it lies under most of the ring.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius + strokeWidth / 3, trackPaint);

        textWidth = textPaint.measureText(text, 0, text.length());
        // Width is measured on every draw because setText can change the text. The baseline drops
        // a quarter of the glyph height below centre.
        canvas.drawText(text, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeight / 4, textPaint);

        if (progress >= 0) {
            arcRect = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);
            progressPaint.setColor(trackColor);
            canvas.drawArc(arcRect, 0, 360, false, progressPaint);
            progressPaint.setColor(progressColor);
            // The sweep starts at -90 degrees, the top. E.g. progress 25 of 100 sweeps 90 degrees,
            // to the three o'clock position, over the trackColor ring drawn just before.
            canvas.drawArc(arcRect, -90, 360 * ((float) progress / max), false, progressPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure has already set a size, so when neither side is AT_MOST that result
        // stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 指定默认尺寸
        int preferredSize = (int) (radius * 2 + strokeWidth * 3);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Each AT_MOST side gets the preferred size radius*2 + strokeWidth*3, e.g. 190 with the
        // defaults, without comparing it to the offered size.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(preferredSize, preferredSize);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(preferredSize, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, preferredSize);
        }

    }


    @Override
    public boolean callOnClick() {
        return super.callOnClick();
    }
}
