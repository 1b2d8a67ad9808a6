package com.selviren.liveroom.view.heart;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * The hearts that float up the show room when viewers like it: each heart rises from the bottom
 * and fades. Hearts asked for while paused wait until resume.
 */
public class HeartAnimView extends FrameLayout {
    /** Hearts in flight at most; more wait. */
    private static final int MAX_FLYING = 20;
    private final Random random = new Random();
    private int flying;
    private int pending;
    private boolean paused;

    public HeartAnimView(Context context) {
        super(context);
    }

    public HeartAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isCanAddHeart() {
        return !paused && flying < MAX_FLYING;
    }

    public void addHeartNow() {
        if (paused || flying >= MAX_FLYING) {
            pending++;
            return;
        }
        final View heart = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(Color.rgb(255, 80 + random.nextInt(100), 120));
        heart.setBackground(shape);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL;
        addView(heart, lp);
        flying++;
        heart.animate().translationY(-Math.max(getHeight(), size * 8)).translationX(random.nextInt(size * 4) - size * 2)
                .alpha(0f).setDuration(2000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                        flying--;
                        if (pending > 0 && !paused) {
                            pending--;
                            addHeartNow();
                        }
                    }
                });
    }

    public void addHearts(int count) {
        for (int i = 0; i < count; i++) {
            addHeartNow();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        int waiting = pending;
        pending = 0;
        addHearts(waiting);
    }

    /** Drops the hearts in flight and waiting. */
    public void resetDrawingState() {
        pending = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
        flying = 0;
    }

    public void release() {
        resetDrawingState();
    }
}
