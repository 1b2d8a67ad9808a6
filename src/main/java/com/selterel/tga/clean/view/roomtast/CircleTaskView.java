/*
 * Draws a round progress ring. A filled background disc, inset by the stroke width, comes first,
 * then a full track ring, then a progress arc clockwise from the top whose sweep is progress over
 * maxProgress. Stroke width and colours come from the CircleProgressbar styled attributes when
 * given. The setters store values and redraw.
 */
package com.selterel.tga.clean.view.roomtast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.tga.R;

public class CircleTaskView extends View {
    private int progressColor;
    private int trackColor;
    private int backgroundColor;
    /**
     * Default maximum; progress is drawn as a share of this value.
     */
    private int maxProgress = 100;
    private int progress = 0;
    /**
     * Ring thickness in pixels, 10 unless the attribute gives one.
     */
    private float strokeWidth = 10;

    private final Context context;
    private final RectF arcRect;
    /**
     * One Paint is reused for every shape, so style, colour and stroke width are set again before
     * each shape is drawn.
     */
    private final Paint paint;

    public CircleTaskView(Context context) {
        this(context, null);
    }

    public CircleTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        arcRect = new RectF();
        paint = new Paint();

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, as when built from code through the one-argument constructor, the
        // field defaults stay.
        if (attrs == null) {
            return;
        }

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressbar, 0, 0);

        // attribute indices within R.styleable.CircleProgressbar
        strokeWidth = attributes.getDimension(2, 10);
        progressColor = attributes.getColor(3, 0xFFFF0000);
        trackColor = attributes.getColor(4, 0xFFFFFFFF);
        backgroundColor = attributes.getColor(0, 0xFFFFFF);
        progress = attributes.getColor(5, 0);
        attributes.recycle();
    }

    public void setColors(int trackColor, int progressColor) {
        this.trackColor = trackColor;
        this.progressColor = progressColor;

        // invalidate redraws on the next frame; it must be called on the UI thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int widht = getWidth();
        int height = getHeight();
        int width;
        int h;
        // The smaller side is used for both, so the ring stays round; drawing starts at the
        // top-left, so a 200 by 120 view gets a 120 by 120 ring at its left edge.
        if (widht != height) {
            int min = Math.min(widht, height);
            width = min;
            h = min;
        } else {
            h = height;
            width = widht;
        }

        paint.setAntiAlias(true);

        canvas.drawColor(Color.TRANSPARENT);

        // Draw big circle without stroke
        paint.setStyle(Paint.Style.FILL);
        // The background oval is inset by the full stroke width: with side 120 and stroke 10 it
        // spans 10 to 110.
        arcRect.left = strokeWidth;
        arcRect.top = strokeWidth;
        arcRect.right = width - strokeWidth;
        arcRect.bottom = h - strokeWidth;

        // Draw background arc
        paint.setColor(this.backgroundColor);
        // A 360 degree FILL arc paints the whole oval as a disc.
        canvas.drawArc(arcRect, -90, 360, false, paint);

        // The ring oval is inset by half the stroke, 5 to 115 for side 120, so a stroke centred on
        // that edge fills exactly 0 to 10 and 110 to 120.
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = width - strokeWidth / 2;
        arcRect.bottom = h - strokeWidth / 2;

        // Draw track arc
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(this.trackColor);
        canvas.drawArc(arcRect, -90, 360, false, paint);

        // Draw progress arc
        paint.setColor(this.progressColor);
        // The sweep starts at -90, the top; progress 25 of 100 gives 90 degrees, ending at the
        // right side.
        canvas.drawArc(arcRect, -90, 360 * ((float)progress / (float)maxProgress), false, paint);

    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        // No redraw happens here; the new maximum shows on the next draw.
        this.maxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;

        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * postInvalidate queues the redraw onto the UI thread, so this can be called from a background
     * thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }
}
