package com.mivaro.mobile.faceid.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame over the camera preview that the ID card is to fill (an ID card's proportions, 85.6 by 54 mm), with the
 * side to take written in it; getPosition gives the frame as fractions of the view.
 */
public class IDCardIndicator extends View {

    private static final float CARD_RATIO = 54f / 85.6f;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String sideText = "";

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void showFront() {
        sideText = "身份证正面";
        postInvalidate();
    }

    public void showBack() {
        sideText = "身份证反面";
        postInvalidate();
    }

    /** The frame: 80% of the view's width, centred, as fractions of the view's width and height. */
    public RectF getPosition() {
        float w = getWidth(), h = getHeight();
        float halfHeight = (w > 0 && h > 0) ? 0.8f * w * CARD_RATIO / h / 2 : 0.3f;
        return new RectF(0.1f, 0.5f - halfHeight, 0.9f, 0.5f + halfHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF p = getPosition();
        RectF frame = new RectF(p.left * getWidth(), p.top * getHeight(), p.right * getWidth(), p.bottom * getHeight());
        canvas.drawRect(frame, framePaint);
        canvas.drawText(sideText, frame.centerX(), frame.centerY(), textPaint);
    }
}
