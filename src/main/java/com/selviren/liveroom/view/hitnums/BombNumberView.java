/*
 * Shows bitmaps of numbers and text rising along a curved path while they scale and fade, each one
 * driven by a BombTransition. One repeating animator works as a per-frame tick: it advances every
 * active transition, releases and removes the finished ones, and invalidates. onDraw then
 * positions and scales each bitmap. A second repeating animator takes queued items one at a time,
 * spacing them by each item's interval. Items added without a queue go straight to the active
 * list. onSizeChanged clears the active list and restarts the tick, and release recycles the
 * bitmaps in both lists.
 */
package com.selviren.liveroom.view.hitnums;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

public class BombNumberView extends View {

    private ValueAnimator animator;
    private Paint paint;
    /**
     * These are the transitions currently animating and drawn. Both animators and the public add
     * methods write to this list.
     */
    private CopyOnWriteArrayList<BombTransition> mNumberList;
    /**
     * Items waiting here are moved into mNumberList one per interval cycle.
     */
    private CopyOnWriteArrayList<BombTransition> intervalQueue;
    private ValueAnimator intervalAnimator;

    public BombNumberView(Context context) {
        super(context);
        init();
    }

    public BombNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mNumberList = new CopyOnWriteArrayList<>();
        animator = ValueAnimator.ofFloat(0, 1);
        paint = new Paint();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // This is an index loop because finished items are removed in place. The i-- below
                // makes the next pass check whatever moved into the freed index.
                for (int i = 0; i < mNumberList.size(); i++) {
                    BombTransition transition = mNumberList.get(i);
                    if (transition.ratio >= 1) {
                        transition.release();
                        mNumberList.remove(transition);
                        i--;
                        continue;
                    }
                    // Older items, which have lower indexes, get a larger step floor so they
                    // finish sooner, and the newest always gets 1. For example, with 4 items the
                    // values are 5, 3, about 2.33, and 1.
                    float move = (mNumberList.size() / (1f + i)) + 1;
                    if (i == (mNumberList.size() - 1)) {
                        move = 1f;
                    }
                    transition.updateAnimRatio(move);
                }
                invalidate();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(BombTransition.DURING);

        intervalQueue = new CopyOnWriteArrayList<>();
        intervalAnimator = ValueAnimator.ofFloat(0, 1);
        intervalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        intervalAnimator.setDuration(BombTransition.DEFAULT_INTERVAL);
        intervalAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The first queued item is shown as soon as the cycle starts. Its interval becomes
                // the cycle length, which sets the wait before the next item.
                if (intervalQueue.size() > 0) {
                    BombTransition transition = intervalQueue.remove(0);
                    intervalAnimator.setDuration(transition.getInterval());
                    mNumberList.add(transition);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // When no more items are queued, the animator is cancelled. That lets isStarted
                // return false, so the next queued add starts it again.
                if (intervalQueue.size() == 0) {
                    intervalAnimator.cancel();
                } else {
                    BombTransition transition = intervalQueue.remove(0);
                    intervalAnimator.setDuration(transition.getInterval());
                    mNumberList.add(transition);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mNumberList.size(); i++) {
            BombTransition transition = mNumberList.get(i);
            // The loop stops at the first item with a missing or recycled bitmap, so later items
            // are skipped for this frame.
            if (transition.bitmap == null || transition.bitmap.isRecycled()) {
                break;
            }
            Matrix matrix = transition.getMatrix();
            // These three pre-steps scale the bitmap about its own centre before the path
            // translation is applied. For example, a 200 by 50 bitmap at scale 0.5 stays centred
            // on its point on the path.
            matrix.preTranslate(transition.width / 2, transition.height / 2);
            matrix.preScale(transition.scale, transition.scale);
            matrix.preTranslate(-transition.width / 2, -transition.height / 2);
            paint.setStyle(Paint.Style.STROKE);
            // alpha runs from 0 to 1, so it is mapped to the 0 to 255 range that Paint uses.
            paint.setAlpha((int) (transition.alpha * 255));
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(transition.bitmap, matrix, paint);
        }
    }

    /**
     * This counts only the items being animated now, not those still waiting in intervalQueue.
     */
    public long getTotalBombNum() {
        return mNumberList.size();
    }

    /*起爆数字，无数量限制*/
    public void addBombNum(int num) {
        // The path is built from the view's current size, so items added before layout use a size
        // of 0. They are also cleared by onSizeChanged.
        BombTransition transition = BombTransition.createTransition(getContext(), getWidth(), getHeight(), num);
        mNumberList.add(transition);
    }

    /*连击数字*/
    public void addComboNum(int num) {
        BombTransition transition = BombTransition.createComboTransition(getContext(), getWidth(), getHeight(), num);
        mNumberList.add(transition);
    }

    /*字符串形式的一句话, 第一个为名字，第二个为数字*/
    public void addTimes(String name, String times) {
        BombTransition transition = BombTransition.createTimesTransition(getContext(), getWidth(), getHeight(), name, times);
        mNumberList.add(transition);
    }

    /*字符串形式的一句话, 第一个为名字，第二个为数字，带队列效果*/
    public void addTimesWithInterval(String name, String times) {
        BombTransition transition = BombTransition.createTimesTransition(getContext(), getWidth(), getHeight(), name, times);
        // This halves the default per-frame step, so queued lines rise more slowly than items
        // added directly.
        transition.setSpeed(0.005f);
        intervalQueue.add(transition);
        if (!intervalAnimator.isStarted()) {
            intervalAnimator.start();
        }
    }

    /*字符串形式的一句话, 第一个为名字，第二个为数字，带队列效果, 第三个为队列冷却时间*/
    public void addTimesWithInterval(String name, String times, int interval) {
        BombTransition transition = BombTransition.createTimesTransition(getContext(), getWidth(), getHeight(), name, times);
        // Raising the second alpha step to 0.9 keeps the line brighter for most of its rise before
        // the final fade.
        transition.setAlphaSteps(0.07f, 0.9f);
        transition.setSpeed(0.005f);
        transition.setInterval(interval);
        intervalQueue.add(transition);
        if (!intervalAnimator.isStarted()) {
            intervalAnimator.start();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Existing transitions were built for the old size, so they are dropped and the tick is
        // restarted.
        mNumberList.clear();
        animator.cancel();
        animator.start();
    }

    public void resume() {
        animator.start();
        if (intervalQueue.size() > 0) {
            intervalAnimator.start();
        }
    }

    public void pause() {
        // This recycles all active and queued bitmaps before stopping both animators. resume
        // therefore starts with empty lists unless items are added in the meantime.
        release();
        animator.cancel();
        intervalAnimator.cancel();
    }

    public void release() {
        intervalAnimator.cancel();
        for (BombTransition transition : mNumberList) {
            transition.release();
            mNumberList.remove(transition);
        }
        mNumberList.clear();

        for (BombTransition transition : intervalQueue) {
            transition.release();
            intervalQueue.remove(transition);
        }
        intervalQueue.clear();
    }

}
