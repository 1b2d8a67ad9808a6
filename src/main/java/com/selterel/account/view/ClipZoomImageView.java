/*
 * An image view for cropping that lets the user pinch-zoom, double-tap zoom and drag an image
 * behind a centered crop window. On the first layout, onGlobalLayout centers the drawable, picks a
 * minimum scale so the picture reaches the window, and derives the double-tap and maximum scales
 * from it. Every gesture then edits the single imageMatrix, calls constrainTranslation so no gap
 * opens between an image edge and the window, and applies the matrix with setImageMatrix. Double
 * taps run ZoomAnimator, which steps the scale frame by frame and clears the animating flag when
 * it finishes.
 */
package com.selterel.account.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 可以缩放的ImageView控件
 */

public class ClipZoomImageView extends ImageView implements
        ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    @SuppressWarnings("unused")
    private static final String TAG = ClipZoomImageView.class.getSimpleName();

    /**
     * Overwritten on first layout with four times the minimum scale.
     */
    public static float maxScale = 4.0f;

    private static float doubleTapScale = 2.0f;

    /**
     * Lowest allowed zoom; it stays 1 until onGlobalLayout computes it.
     */
    private float minScale = 1.0f;

    private int horizontalPadding;
    /**
     * Top and bottom inset of the crop window, derived in onGlobalLayout from the width,
     * horizontalPadding and aspectRatio.
     */
    private int verticalPadding;

    /**
     * True until the first layout with a drawable has set up the matrix; later layouts leave the
     * matrix alone.
     */
    private boolean initialized = true;

    private final float[] matrixValues = new float[9];

    private ScaleGestureDetector scaleDetector = null;
    private final Matrix imageMatrix = new Matrix();

    /**
     * Pointer count of the previous event; a change resets the drag anchor.
     */
    private int lastPointerCount;

    private float lastX, lastY;
    private int touchSlop;
    private boolean dragging;
    private GestureDetector gestureDetector;
    /**
     * Set while a ZoomAnimator runs, so further double taps are ignored.
     */
    private boolean animating;

    private float aspectRatio = 1.0F;

    public ClipZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!animating) {
                    float x = e.getX();
                    float y = e.getY();
                    // Below the double-tap level a tap zooms in to that level; at or above it, a
                    // tap zooms back out to the minimum scale. Both zooms centre on the tapped
                    // point.
                    if (getScale() < doubleTapScale) {
                        postDelayed(new ZoomAnimator(doubleTapScale, x, y), 16);
                        animating = true;
                    } else {
                        postDelayed(new ZoomAnimator(minScale, x, y), 16);
                        animating = true;
                    }
                }
                return true;
            }
        });


        scaleDetector = new ScaleGestureDetector(context, this);

        this.setOnTouchListener(this);
    }

    public ClipZoomImageView(Context context) {
        this(context, null);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Zooming in is allowed only below the maximum and zooming out only above the minimum; the
        // factor is then clamped so the result lands exactly on the bound. For example, scale 3.8
        // with maximum 4 and factor 1.1 would give 4.18, so the factor becomes 4/3.8, about 1.053.
        if ((scale < maxScale && scaleFactor > 1.0f)
                || (scale > minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < minScale) {
                scaleFactor = minScale / scale;
            }
            if (scaleFactor * scale > maxScale) {
                scaleFactor = maxScale / scale;
            }
            imageMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            constrainTranslation();
            setImageMatrix(imageMatrix);
        }
        return true;
    }

    /**
     * Current on-screen bounds of the drawable, found by mapping its intrinsic rectangle through
     * imageMatrix; the rectangle is empty when there is no drawable.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = imageMatrix;
        RectF rectF = new RectF();
        Drawable d = getDrawable();
        if (d != null) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A consumed double tap ends handling here, so it does not also feed the scale detector or
        // the drag.
        if (gestureDetector.onTouchEvent(event))
            return true;
        scaleDetector.onTouchEvent(event);

        // The drag position is the average of all pointers, so a two-finger pan moves by the
        // midpoint.
        float x = 0, y = 0;
        final int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;
        // 每当触摸点数量发生变化时，重置lastX, lastY
        if (pointerCount != lastPointerCount) {
            // Without this reset, adding or lifting a finger would make the midpoint jump, and the
            // image would leap by that distance. Dragging must also pass the touch slop again.
            dragging = false;
            lastX = x;
            lastY = y;
        }
        lastPointerCount = pointerCount;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    // Movement from the anchor must first reach the system touch slop before any
                    // drag is applied.
                    dragging = exceedsTouchSlop(dx, dy);
                }
                if (dragging && getDrawable() != null) {
                    RectF matrixRectF = getMatrixRectF();

                    // 如果宽度小于控件宽度，不允许横向移动
                    if (matrixRectF.width() <= getWidth() - horizontalPadding * 2) {
                        dx = 0;
                    }
                    // 如果高度小于控件高度，不允许纵向移动
                    if (matrixRectF.height() <= getHeight() - verticalPadding * 2) {
                        dy = 0;
                    }

                    // Axes on which the image fits inside the window were zeroed above;
                    // constrainTranslation then pulls back any overshoot past the window edges.
                    imageMatrix.postTranslate(dx, dy);

                    constrainTranslation();
                    setImageMatrix(imageMatrix);
                }
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Forcing a mismatch makes the next gesture start from a fresh anchor.
                lastPointerCount = 0;
                break;
        }
        return true;
    }

    /**
     * Reads the scale as the length of the matrix's first column, which stays correct even if a
     * rotation or skew were present.
     */
    public final float getScale() {
        imageMatrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MSCALE_X];
        float y = matrixValues[Matrix.MSKEW_Y];
        return (float) Math.sqrt(x * x + y * y);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout callback is registered only while attached and is removed on detach.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        if (initialized) {
            Drawable d = getDrawable();
            if (d == null)
                return;
            // Same crop-window geometry as ClipImageBorderView.
            verticalPadding = (int) ((getHeight() - (getWidth() - 2 * horizontalPadding) / aspectRatio) / 2.0F);


            int width = getWidth();
            int height = getHeight();
            // 拿到图片的宽和高
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();

            // Scale stays 1 when the image already covers the window on both axes. The third rule
            // overrides the first two when the image is smaller on both axes.
            float scale = 1.0f;
            // 如果图片的宽小于裁剪框的宽而高大于裁剪框的高，则缩放至裁剪框的宽
            if (dw < getWidth() - horizontalPadding * 2 && dh > getHeight() - verticalPadding * 2) {
                scale = getWidth() * 1.0f - horizontalPadding * 2;
                scale = scale / dw;
            }

            if (dh < getHeight() - verticalPadding * 2 && dw > getWidth() - horizontalPadding * 2) {
                scale = getHeight() * 1.0f - verticalPadding * 2;
                scale = scale / dh;
            }
            // 如果宽和高都小于裁剪框，则按比例放大到能填满裁剪框
            if (dw < getWidth() - horizontalPadding * 2 && dh < getHeight() - verticalPadding * 2) {
                // For example, a 1000x1000 window and a 500x800 image give max(2, 1.25) = 2, so
                // the minimum is 2, the double-tap level 4 and the maximum 8.
                scale = Math.max((getWidth() * 1.0f - horizontalPadding * 2) / dw, (getHeight() * 1.0f - verticalPadding * 2) / dh);
            }

            minScale = scale;

            doubleTapScale = minScale * 2;

            maxScale = minScale * 4;


            // Centers the intrinsic image in the view first, then scales about the view center so
            // it stays centered; both offsets use integer division.
            imageMatrix.postTranslate(
                    (width - dw) / 2,
                    (height - dh) / 2);
            imageMatrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
            setImageMatrix(imageMatrix);

            initialized = false;
        }
    }

    private void constrainTranslation() {
        RectF rectF = getMatrixRectF();
        float dx = 0, dy = 0F;

        final int viewWidth = getWidth();
        final int viewHeight = getHeight();
        // 宽度大于控件宽度
        if (rectF.width() + 0.01 >= viewWidth - horizontalPadding * 2) {
            if (rectF.left > horizontalPadding) {
                dx = -rectF.left + horizontalPadding;
            }
            if (rectF.right < viewWidth - horizontalPadding) {
                dx = viewWidth - horizontalPadding - rectF.right;
            }
        }
        // 高度大于当前控件高度
        if (rectF.height() + 0.01 >= viewHeight - verticalPadding * 2) {
            if (rectF.top > verticalPadding) {
                dy = -rectF.top + verticalPadding;
            }
            if (rectF.bottom < viewHeight - verticalPadding) {
                dy = viewHeight - verticalPadding - rectF.bottom;
            }
        }
        imageMatrix.postTranslate(dx, dy);
    }

    private boolean exceedsTouchSlop(float dx, float dy) {
        return Math.sqrt(dx * dx + dy * dy) >= touchSlop;
    }

    /**
     * Posted on the view's queue about every 16 ms; each frame multiplies the scale by 1.07 or
     * 0.93 until it passes targetScale, then snaps exactly to it.
     */
    private class ZoomAnimator implements Runnable {

        private float multiplier;
        private float focusX;
        private float targetScale;
        private float focusY;


        public ZoomAnimator(float targetScale, float focusX, float focusY) {

            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // 缩放的梯度
            if (getScale() < this.targetScale) {
                multiplier = 1.07f;
            } else {
                multiplier = 0.93f;
            }

        }

        @Override
        public void run() {
            imageMatrix.postScale(multiplier, multiplier, focusX, focusY);
            constrainTranslation();
            setImageMatrix(imageMatrix);

            final float currentScale = getScale();
            // Stepping continues while the target is not yet reached. For example, going from 2 to
            // 4 takes eleven 1.07 steps, reaching about 4.21, followed by one snap of about 0.95.
            if ((multiplier > 1.0f && currentScale < targetScale) ||
                    (multiplier < 1.0f && targetScale < currentScale)) {
                postDelayed(this, 16);
            } else {// 设置为目标的缩放比例
                final float deltaScale = targetScale / currentScale;
                imageMatrix.postScale(deltaScale, deltaScale, focusX, focusY);
                constrainTranslation();
                setImageMatrix(imageMatrix);

                // Clearing the flag re-enables double taps.
                animating = false;
            }

        }
    }

    /**
     * Read by onGlobalLayout, whose setup runs only once, so a value set after the first layout
     * does not change the minimum scale.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
