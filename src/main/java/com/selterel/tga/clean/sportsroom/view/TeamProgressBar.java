/*
 * Draws a horizontal bar split into two team colors by the ratio of two counts. setValues stores
 * the counts, derives the first team's share of the width and invalidates. onDraw picks a style
 * from the mode attribute: mode 0 paints square segments into an offscreen bitmap and masks them
 * with a rounded track inside a layer; any other mode draws two paths with rounded ends whose
 * diameter is the measured height.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.tga.R;

public class TeamProgressBar extends View {
    /**
     * Index 0 holds the first team's count, index 1 the second's.
     */
    private long[] values = new long[2];
    /**
     * First team's share of the width, from 0 to 1.
     */
    private float progress;
    private Paint fillPaint;
    private Paint maskPaint;
    private Paint borderPaint;
    private int firstColor;
    private int secondColor;
    private int mode;
    private Bitmap offscreenBitmap;
    private Canvas bitmapCanvas;
    private float barHeight;

    public TeamProgressBar(Context context) {
        this(context, null);
    }

    public TeamProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeamProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TeamProgressBar);
        // Reads the styleable's first attribute by index; 0 when unset selects the masked style.
        mode = typedArray.getInt(0, 0);
        typedArray.recycle();
        initPaints();
        // Starts with both counts zero, which gives equal halves.
        setValues(0, 0);
    }

    private void initPaints() {
        firstColor = getResources().getColor(R.color.first_team_color);
        secondColor = getResources().getColor(R.color.second_team_color);
        fillPaint = new Paint();
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setValues(long first, long second) {
        values[0] = first;
        values[1] = second;
        updateProgress();
    }

    private void updateProgress() {
        long firstValue = values[0];
        long secondValue = values[1];
        // Equal halves when both counts are zero, avoiding division by zero. Counts 3 and 1 give
        // 0.75.
        if (firstValue + secondValue == 0) {
            progress = 0.5f;
        } else {
            // Multiplying by 1f makes the division floating point; long division would give only 0
            // or 1.
            progress = 1f * firstValue / (firstValue + secondValue);
        }
        // keep a small visible share for each side unless one side is empty
        if (progress < 0.02f && progress != 0) {
            progress = 0.02f;
        }
        if (progress > 0.98f && progress != 1f) {
            progress = 0.98f;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored as the end-cap diameter used by drawRoundedBars.
        barHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing before layout, since the offscreen bitmap cannot be created with a zero
        // size.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (mode == 0) {
            // The layer keeps the SRC_IN blend limited to the track drawn here instead of whatever
            // is already on screen; the order is track as destination, segments into the bitmap,
            // then the bitmap masked onto the track, and restore composites the result.
            canvas.saveLayer(null, null, Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            drawTrack(canvas);
            drawSegments();
            drawMask(canvas);
            canvas.restore();
        } else {
            drawRoundedBars(canvas);
        }
    }

    private void drawMask(Canvas canvas) {
        Rect targetRect = new Rect();
        targetRect.set(0, 0, getWidth(), getHeight());
        // With SRC_IN the bitmap's pixels survive only where the rounded track is opaque, which
        // rounds the ends of the square segments.
        canvas.drawBitmap(offscreenBitmap, targetRect, targetRect, maskPaint);
    }

    private void drawSegments() {
        ensureBitmap();
        // Both rectangles together cover the whole bitmap, so each frame overwrites the previous
        // one without clearing.
        drawSolidBars();

    }

    private void drawSolidBars() {
        // Width 200 and progress 0.75 put the color boundary at x = 150.
        float line = progress * getWidth();
        fillPaint.setColor(firstColor);
        bitmapCanvas.drawRect(0, 0, line, getHeight(), fillPaint);
        fillPaint.setColor(secondColor);
        bitmapCanvas.drawRect(line, 0, getWidth(), getHeight(), fillPaint);
    }


    private void drawRoundedBars(Canvas canvas) {
        // Width 200, height 20 and progress 0.5 give a boundary at 0.5 × 190 = 95.
        float line = progress * (getWidth() - barHeight / 2);
        Path path = new Path();
        // Progress is exactly 0 only when the first count is zero and the second is not, so no
        // first segment is drawn.
        if (progress != 0) {
            fillPaint.setColor(firstColor);
            // Semicircle for the left end, swept from the bottom through the left side to the top.
            path.arcTo(new RectF(0, 0, barHeight, getHeight()), 90, 180);
            path.lineTo(line - barHeight, 0);
            path.arcTo(new RectF(line - barHeight, 0, line, getHeight()), 270, 180);
            path.lineTo(barHeight / 2, getHeight());
            path.close();
            canvas.drawPath(path, fillPaint);
        }

        // Progress is exactly 1 only when the second count is zero and the first is not.
        if (progress != 1) {
            fillPaint.setColor(secondColor);
            path = new Path();
            path.lineTo(line, 0);
            path.arcTo(new RectF(line, 0, line + barHeight, getHeight()), 270, 180);

            path.lineTo(getWidth() - barHeight, getHeight());
            // A negative sweep from the bottom passes through the right side, closing the bar's
            // right end.
            path.arcTo(new RectF(getWidth() - barHeight, 0, getWidth(), getHeight()), 90, -180);
            path.lineTo(line + barHeight / 2, 0);
            path.close();
            canvas.drawPath(path, fillPaint);
        }

    }

    private void ensureBitmap() {
        // The bitmap is created at the size of the draw and recreated when the view size changes.
        if (offscreenBitmap == null || offscreenBitmap.getWidth() != getWidth()
                || offscreenBitmap.getHeight() != getHeight()) {
            offscreenBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(offscreenBitmap);
        }
    }

    private void drawTrack(Canvas canvas) {
        // getHeight() / 2 is integer division, so a height of 21 gives radius 10.
        float radius = getHeight() / 2;
        // borderPaint keeps Paint's default opaque black fill; only its shape matters, since it
        // serves as the mask.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, borderPaint);
    }
}
