package com.selterel.coreviews.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * A view drawn in a line of text (a level or medal badge), laid out at the given width and height
 * (px) and centred on the line. The view is drawn as it is when the text is drawn.
 */
public class ViewSpan extends ReplacementSpan {

    private final View view;
    private final int width;
    private final int height;

    public ViewSpan(View view, int width, int height) {
        this.view = view;
        this.width = width;
        this.height = height;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int extra = Math.max(0, height - (pfm.descent - pfm.ascent));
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
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        float centre = y + (fm.descent + fm.ascent) / 2f;
        canvas.save();
        canvas.translate(x, centre - height / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
