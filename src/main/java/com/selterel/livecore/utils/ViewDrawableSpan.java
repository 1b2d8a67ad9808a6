package com.selterel.livecore.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;

/**
 * Shows a view (a badge: grade, medal) inline in text: the view is laid out at width x height and
 * drawn centred on the line.
 */
public class ViewDrawableSpan extends ReplacementSpan {

    private final View view;
    private final int width;
    private final int height;

    public ViewDrawableSpan(View view, int width, int height) {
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
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int centre = (font.descent + font.ascent) / 2;
            fm.ascent = fm.top = centre - height / 2;
            fm.descent = fm.bottom = centre + height - height / 2;
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        canvas.translate(x, (top + bottom - height) / 2f);
        view.draw(canvas);
        canvas.restore();
    }
}
