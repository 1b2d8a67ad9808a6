/*
 * A ReplacementSpan that draws outlined text in two passes: a blurred stroke in the stroke color,
 * then a fill in the text color, both over the covered range. Its width comes from the stored
 * text.
 */
package com.selviren.liveroom.chat.parse;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class StokeSpan extends ReplacementSpan {

    private int mTextColor;

    private int mStokeColor;


    private String mText = null;

    public StokeSpan(String text, int color, int stokeColor) {
        super();
        mText = text;
        mTextColor = color;
        mStokeColor = stokeColor;
    }
    public StokeSpan(String text) {
        this(text, Color.WHITE, 0);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is measured from mText, not from start..end, so mText should match the covered
        // characters. fm is left untouched.
        return (int) paint.measureText(this.mText);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // Changes the shared paint. Only the mask filter is reset afterwards; antialias, FILL
        // style and stroke width 3 remain.
        paint.setAntiAlias(true);
        paint.setColor(mStokeColor);
        paint.setStyle(Paint.Style.STROKE);
        // 设置外围边框
        paint.setStrokeWidth(3);
        // With the one-argument constructor the stroke color is 0, which is fully transparent, so
        // this pass draws nothing visible.
        paint.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.OUTER));

        canvas.drawText(text, start, end, x, y, paint);

        paint.setColor(mTextColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setMaskFilter(null);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
