/*
 * An ImageSpan that centers its drawable vertically on the text line: getSize stretches the line's
 * font metrics to fit the drawable, and draw places the drawable in the middle of the line box it
 * is given.
 */
package com.selviren.liveroom.base.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalCenterImageSpan extends ImageSpan {

    public VerticalCenterImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public VerticalCenterImageSpan(Drawable d) {
        super(d);
    }

    public VerticalCenterImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public VerticalCenterImageSpan(Context context, Bitmap b) {
        super(context, b);
    }

    /**
     * The width is the drawable's right bound. With a font height of 40 and a 60-pixel drawable,
     * centerY is 30-10=20 and ascent is -(30+10)=-40, so ascent to descent spans exactly the
     * drawable's 60 pixels, shifted up by a quarter of the font height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (null == d) {
            return 0;
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.bottom - pfm.top;
            int drHeight = rect.bottom - rect.top;

            int centerY = drHeight / 2 - fontHeight / 4;

            fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.descent = centerY;
            fm.bottom = centerY;
            fm.top = fm.ascent;
        }
        return rect.right;
    }

    /**
     * Nothing is drawn for a missing drawable or for a null or recycled bitmap, which Canvas
     * cannot draw. For a line from top 0 to bottom 80 and a drawable 60 high, transY is
     * 0+(80-60)/2=10, and x shifts it to the span's start.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Drawable d = getDrawable();
        if (null == d) {
            return;
        }
        if (d instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) d).getBitmap();
            if (b == null || b.isRecycled()) {
                return;
            }
        }
        canvas.save();
        int transY;
        int bHeight = bottom - top;
        int drHeight = d.getBounds().bottom;
        transY = top + (bHeight - drHeight) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
