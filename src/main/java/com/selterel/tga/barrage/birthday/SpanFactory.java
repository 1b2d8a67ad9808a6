package com.selterel.tga.barrage.birthday;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.selterel.utils.android.ScreenUtil;

/**
 * Makes the span a birthday danmaku's text is drawn in: the text in white at the given pixel size
 * on a rounded pink bubble.
 */
public class SpanFactory {

    private static final int BUBBLE_COLOR = Color.parseColor("#CCFF6A8A");

    public static Object createSpan(Context context, String text, int textSizePx) {
        return new BubbleSpan(textSizePx, ScreenUtil.dip2px(context, 10.0F));
    }

    static class BubbleSpan extends ReplacementSpan {

        private final int textSizePx;
        private final int padding;

        BubbleSpan(int textSizePx, int padding) {
            this.textSizePx = textSizePx;
            this.padding = padding;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint textPaint = new Paint(paint);
            textPaint.setTextSize(textSizePx);
            return (int) (textPaint.measureText(text, start, end) + padding * 2);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint bubble = new Paint(Paint.ANTI_ALIAS_FLAG);
            bubble.setColor(BUBBLE_COLOR);
            Paint textPaint = new Paint(paint);
            textPaint.setTextSize(textSizePx);
            textPaint.setColor(Color.WHITE);
            float width = textPaint.measureText(text, start, end) + padding * 2;
            RectF rect = new RectF(x, top, x + width, bottom);
            float radius = (bottom - top) / 2f;
            canvas.drawRoundRect(rect, radius, radius, bubble);
            canvas.drawText(text, start, end, x + padding, y, textPaint);
        }
    }
}
