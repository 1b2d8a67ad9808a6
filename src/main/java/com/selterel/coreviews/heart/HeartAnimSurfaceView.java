package com.selterel.coreviews.heart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * The hearts that float up from the bottom of a room when viewers like it. Each heart rises along
 * a gentle curve and fades out over {@link #FLIGHT_MILLIS}; hearts added in a burst are let out
 * one every {@link #SPACING_MILLIS}, and at most {@link #MAX_WAITING} wait. Paused, the hearts stand
 * still; released, they are gone and new ones are dropped until prepared again.
 */
public class HeartAnimSurfaceView extends View {

    static final long FLIGHT_MILLIS = 3000;
    static final long SPACING_MILLIS = 150;
    static final int MAX_WAITING = 30;

    private static final int[] COLORS = {0xFFFF5A78, 0xFFFFA726, 0xFF7C4DFF, 0xFF26C6DA, 0xFF66BB6A, 0xFFFF7043};

    private static final class Heart {
        long start;
        int color;
        float sway;
    }

    private final List<Heart> flying = new ArrayList<>();
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int waiting;
    private long lastRelease;
    private boolean paused;
    private boolean released;
    private long pausedAt;
    private boolean hidden;
    private boolean shaded;

    public HeartAnimSurfaceView(Context context) {
        super(context);
    }

    public HeartAnimSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartAnimSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart() {
        addHearts(1);
    }

    /** Queues count hearts (beyond MAX_WAITING waiting, the rest are dropped). */
    public void addHearts(int count) {
        if (released || count <= 0) {
            return;
        }
        waiting = Math.min(MAX_WAITING, waiting + count);
        postInvalidateOnAnimation();
    }

    /** True while hearts fly or wait. */
    public boolean isActive() {
        return !flying.isEmpty() || waiting > 0;
    }

    int getFlyingCount() {
        return flying.size();
    }

    int getWaitingCount() {
        return waiting;
    }

    public void clear() {
        flying.clear();
        waiting = 0;
        invalidate();
    }

    public void clearHearts() {
        clear();
    }

    public void pause() {
        if (!paused) {
            paused = true;
            pausedAt = SystemClock.uptimeMillis();
        }
    }

    public void pauseAnim() {
        pause();
    }

    public void resume() {
        if (paused) {
            long gap = SystemClock.uptimeMillis() - pausedAt;
            for (Heart h : flying) {
                h.start += gap;
            }
            paused = false;
            postInvalidateOnAnimation();
        }
    }

    public void resumeAnim() {
        resume();
    }

    /** Hidden hearts still fly but are not drawn (while the keyboard is up, for example). */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        invalidate();
    }

    /** Shaded hearts are drawn at half strength (while a panel covers the room). */
    public void setShaded(boolean shaded) {
        this.shaded = shaded;
        invalidate();
    }

    public void prepare() {
        released = false;
    }

    public void release() {
        clear();
        released = true;
    }

    public void releaseAnim() {
        release();
    }

    public void destroy() {
        release();
    }

    public void stopAnim() {
        clear();
    }

    public void start() {
        prepare();
        resume();
    }

    public void stop() {
        stopAnim();
    }

    /** Lets a waiting heart out when it is time, and drops the hearts that have landed. */
    void step(long now) {
        if (waiting > 0 && now - lastRelease >= SPACING_MILLIS) {
            Heart h = new Heart();
            h.start = now;
            h.color = COLORS[random.nextInt(COLORS.length)];
            h.sway = random.nextFloat() * 2 - 1;
            flying.add(h);
            waiting--;
            lastRelease = now;
        }
        for (Iterator<Heart> it = flying.iterator(); it.hasNext(); ) {
            if (now - it.next().start >= FLIGHT_MILLIS) {
                it.remove();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paused) {
            drawHearts(canvas, pausedAt);
            return;
        }
        long now = SystemClock.uptimeMillis();
        step(now);
        drawHearts(canvas, now);
        if (isActive()) {
            postInvalidateOnAnimation();
        }
    }

    private void drawHearts(Canvas canvas, long now) {
        if (hidden) {
            return;
        }
        float size = 24 * getResources().getDisplayMetrics().density;
        float w = getWidth();
        float h = getHeight();
        for (Heart heart : flying) {
            float t = Math.min(1f, (now - heart.start) / (float) FLIGHT_MILLIS);
            float x = w / 2 + heart.sway * (w / 3) * (float) Math.sin(t * Math.PI);
            float y = h - size - t * (h - size);
            paint.setColor(heart.color);
            paint.setAlpha((int) ((shaded ? 128 : 255) * (1 - t)));
            heartPath(x, y, size);
            canvas.drawPath(path, paint);
        }
    }

    private void heartPath(float cx, float top, float s) {
        path.reset();
        path.moveTo(cx, top + s * 0.3f);
        path.cubicTo(cx, top, cx - s / 2, top, cx - s / 2, top + s * 0.3f);
        path.cubicTo(cx - s / 2, top + s * 0.6f, cx, top + s * 0.8f, cx, top + s);
        path.cubicTo(cx, top + s * 0.8f, cx + s / 2, top + s * 0.6f, cx + s / 2, top + s * 0.3f);
        path.cubicTo(cx + s / 2, top, cx, top, cx, top + s * 0.3f);
        path.close();
    }
}
