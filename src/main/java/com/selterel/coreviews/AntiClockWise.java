package com.selterel.coreviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A count-down ring: the ring empties anticlockwise over the time given to {@link #start(long)}
 * (ms), then tells the {@link OnTimeCompleteListener} once.
 */
public class AntiClockWise extends View {

    /** Told when the time is up. */
    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }

    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnTimeCompleteListener listener;
    private long startAt;
    private long duration;
    private boolean running;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (running) {
                running = false;
                invalidate();
                if (listener != null) {
                    listener.onTimeComplete();
                }
            }
        }
    };

    public AntiClockWise(Context context) {
        this(context, null);
    }

    public AntiClockWise(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ring.setColor(0xFFFFD54F);
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    /** Counts down the given time (ms) from now; 0 or less ends at once. */
    public void start(long millis) {
        removeCallbacks(finish);
        startAt = SystemClock.uptimeMillis();
        duration = Math.max(0, millis);
        running = true;
        postDelayed(finish, duration);
        invalidate();
    }

    /** Stops the count-down without telling the listener. */
    public void stop() {
        running = false;
        removeCallbacks(finish);
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running || duration <= 0) {
            return;
        }
        float left = 1f - Math.min(1f, (SystemClock.uptimeMillis() - startAt) / (float) duration);
        float inset = ring.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, -90, -360 * left, false, ring);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(finish);
            postDelayed(finish, Math.max(0, startAt + duration - SystemClock.uptimeMillis()));
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(finish);
        super.onDetachedFromWindow();
    }
}
