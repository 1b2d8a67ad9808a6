package com.mivaro.mobile.epa.kits.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.zxing.scan.ScanFrameManager;

public final class ViewfinderView extends View {

    /**
     * Alpha rises to full and falls back, one step per frame. With the 100 ms redraw below, one
     * pulse of 8 steps takes about 800 ms.
     */
    private static final int[] SCANNER_ALPHA = {
            0, 64, 128, 192, 255, 192, 128, 64
    };
    private Bitmap resultBitmap;
    private final Paint paint;
    private final int maskColor;
    private final int cornerColor;
    private final int resultPointColor;
    private final int resultColor;
    private final int laserColor;

    // Current position in SCANNER_ALPHA for the blinking laser line
    private int alphaIndex;
    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.kits_viewfinder_mask);
        resultColor = resources.getColor(R.color.kits_result_view);
        cornerColor = resources.getColor(R.color.kits_black);
        laserColor = resources.getColor(R.color.kits_red);
        resultPointColor = resources.getColor(R.color.kits_possible_result_points);
        alphaIndex = 0;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        // If there is no framing rect, nothing is drawn and this path schedules no further redraw.
        Rect frame = ScanFrameManager.getInstance().getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Once a result bitmap is set, the area outside the frame uses the result colour instead
        // of the mask colour.
        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // 画框外遮罩
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The frame's right and bottom edges are treated as inclusive, so the mask starts one
        // pixel past them. For example, a frame right of 300 gives a mask from 301.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(255);
            // The bitmap is drawn unscaled from the frame's top-left corner.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // Draw a red "laser scanner" line through the middle to show decoding is active
            paint.setColor(cornerColor);// 画边框

            // The border is 2 px thick and sits inside the frame edges.
            canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
            canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
            canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
            canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);

            paint.setColor(laserColor); // 红线
            paint.setAlpha(SCANNER_ALPHA[alphaIndex]);
            // The modulo keeps the index within the 8 entries of the array.
            alphaIndex = (alphaIndex + 1) % SCANNER_ALPHA.length;
            // For example, top 100 and height 300 give centerY 250, so the line covers rows 249 to
            // 251.
            int centerY = frame.height() / 2 + frame.top;
            canvas.drawRect(frame.left + 2, centerY - 1, frame.right - 1, centerY + 2, paint);

            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(100, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Result points are ignored and nothing is redrawn.
     */
    public void addPossibleResultPoint(ResultPoint point) {
    }

    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }
}
