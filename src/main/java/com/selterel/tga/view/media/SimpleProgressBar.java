package com.selterel.tga.view.media;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar that fills from the left by a fraction from 0 to 1 (the volume or brightness the
 * gesture sets).
 */
public class SimpleProgressBar extends View {

    private final Paint track = new Paint();
    private final Paint fill = new Paint();
    private float progress;

    public SimpleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.DKGRAY);
        fill.setColor(Color.WHITE);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), fill);
    }
}
