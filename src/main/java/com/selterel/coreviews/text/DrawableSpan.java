package com.selterel.coreviews.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

/**
 * A picture in a line of text (a badge before a nick name), centred on the line: at its own size,
 * or at the given width and height (px).
 */
public class DrawableSpan extends ReplacementSpan {

    private final Drawable drawable;
    private final int width;
    private final int height;

    public DrawableSpan(Drawable drawable) {
        this(drawable, drawable == null ? 0 : drawable.getIntrinsicWidth(),
                drawable == null ? 0 : drawable.getIntrinsicHeight());
    }

    public DrawableSpan(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = Math.max(0, width);
        this.height = Math.max(0, height);
        if (drawable != null) {
            drawable.setBounds(0, 0, this.width, this.height);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int textHeight = pfm.descent - pfm.ascent;
            int extra = Math.max(0, height - textHeight);
            fm.ascent = pfm.ascent - extra / 2;
            fm.descent = pfm.descent + extra - extra / 2;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        if (drawable == null) {
            return;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float centre = y + (fm.descent + fm.ascent) / 2f;
        canvas.save();
        canvas.translate(x, centre - height / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
