/*
 * Progress bar that draws an optional text string in white, centered over the standard bar
 * drawing.
 */
package com.selterel.react.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MedalProgressBar extends ProgressBar {
    /**
     * Null until set; while it is null, onDraw draws nothing beyond the bar.
     */
    String text;
    Paint paint;

    public MedalProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public MedalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public MedalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {


        super.onDraw(canvas);
        Rect rect = new Rect();
        // Until setText(String) is called there is no text, so only the bar is drawn.
        if (this.text == null) {
            return;
        }
        paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // The text bounds' center is subtracted from the view's center. Example: in a 200x40 view
        // with bounds centered at (30, -7), x = 100 - 30 = 70 and baseline y = 20 + 7 = 27.
        int x = getWidth() / 2 - rect.centerX();
        int y = getHeight() / 2 - rect.centerY();
        canvas.drawText(this.text, x, y, this.paint);
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);

    }

    /**
     * Whole percentage by integer division: progress 37 with max 200 gives 3700 / 200 = 18, shown
     * as "18%". Requires getMax() above zero.
     */
    private void setText(int progress) {
        int i = (progress * 100) / this.getMax();
        this.text = String.valueOf(i) + "%";
    }

    /**
     * Replaces the text; null hides it again from the next draw on.
     */
    public void setText(String text) {
        this.text = text;
    }
}
