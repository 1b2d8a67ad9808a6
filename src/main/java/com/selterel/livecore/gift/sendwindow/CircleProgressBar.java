/*
 * Draws a filled disc with centred text and, when progress is not negative, a ring on its edge: a
 * full circle in the ring background colour under an arc in the ring colour that starts at the top
 * and sweeps progress out of max. The constructor loads sizes and colours from styled attributes
 * before building the paints, so each paint picks up the loaded values. setProgress and setText
 * store a value and schedule a redraw. onMeasure sizes the view from the radius and ring width for
 * each dimension that is wrap_content.
 */
package com.selterel.livecore.gift.sendwindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.livecore.R;

public class CircleProgressBar extends View {

    private Paint ringPaint;
    private int ringColor;
    private int ringBgColor;
    private Paint bgPaint;
    private int bgColor;
    private Paint textPaint;
    private float radius;
    private int textColor;
    private float textSize;
    private int progress;
    private float ringWidth;

    /**
     * Progress is measured against this fixed 100, so progress 100 gives a full ring.
     */
    private int max = 100;
    private RectF arcRect;
    private float textWidth;
    private float textHeight;
    private String text = "";

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        loadAttributes(context, attrs);
        initPaints();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Unset attributes fall back to the raw defaults here, for example a radius of 80 and a
        // ring width of 10.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressbar, 0, 0);
        radius = attributes.getDimension(R.styleable.CircleProgressbar_circleRadius, 80);
        ringWidth = attributes.getDimension(R.styleable.CircleProgressbar_ringWidth, 10);
        ringColor = attributes.getColor(R.styleable.CircleProgressbar_ringColor, 0xFF0000);
        ringBgColor = attributes.getColor(R.styleable.CircleProgressbar_ringBgColor, 0xFFFFFF);
        bgColor = attributes.getColor(R.styleable.CircleProgressbar_bgColor, 0xFFFFFF);
        progress = attributes.getColor(R.styleable.CircleProgressbar_comboProgress, 0);
        textColor = attributes.getColor(R.styleable.CircleProgressbar_textColor, 0xFFFFFF);
        textSize = attributes.getDimension(R.styleable.CircleProgressbar_textSize, -1);
        attributes.recycle();

    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(ringWidth);


        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(bgColor);
        bgPaint.setDither(true);
        bgPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Ascent is negative, hence the abs. The height is worked out once here from the text size
        // set above.
        textHeight = fontMetrics.descent + Math.abs(fontMetrics.ascent);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate may be called off the UI thread; the redraw still runs on the UI thread.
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
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, bgPaint);
        textWidth = textPaint.measureText(text, 0, text.length());
        // Centred horizontally by the measured width, with the baseline a quarter of the line
        // height below the vertical centre.
        canvas.drawText(text, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeight / 4, textPaint);
        if (progress >= 0) {
            // The arc square has the disc's radius, so the stroke straddles the disc edge with
            // half of ringWidth outside it.
            arcRect = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);
            ringPaint.setColor(ringBgColor);
            canvas.drawArc(arcRect, 0, 360, false, ringPaint);
            ringPaint.setColor(ringColor);
            // Starts at -90 degrees (12 o'clock) and sweeps clockwise; for example, progress 25
            // gives 360 * 25 / 100 = 90 degrees.
            canvas.drawArc(arcRect, -90f, 360f * ((float) progress / max), false, ringPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Side length for wrap_content: for example, radius 80 and ring width 10 give 160 + 30 =
        // 190 pixels, which leaves room for the stroke past the radius.
        int w = (int) (radius * 2 + ringWidth * 3);
        int sw = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int sh = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        // super has already set a size, so these branches replace it only for an AT_MOST
        // dimension, and sizes that are both exact stay as super set them.
        if (sw == MeasureSpec.AT_MOST && sh == MeasureSpec.AT_MOST) //wrap_content
        {
            setMeasuredDimension(w, w);
        } else if (sw == MeasureSpec.AT_MOST)   //只有宽wrap_content
        {
            setMeasuredDimension(w, sizeH);
        } else if (sh == MeasureSpec.AT_MOST) //只有高是wrap_content
        {
            setMeasuredDimension(sizeW, w);
        }
    }


    @Override
    public boolean callOnClick() {
        return super.callOnClick();
    }
}
