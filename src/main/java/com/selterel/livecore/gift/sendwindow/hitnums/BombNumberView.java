/*
 * Draws a stack of animated combo-number bitmaps, one for each addBomb call. A repeating 10 s
 * ValueAnimator acts as a frame clock: each tick drops finished items, rescales the rest and
 * invalidates, so onDraw repaints them. Items are kept in a CopyOnWriteArrayList, which allows
 * removal while the list is being iterated.
 */
package com.selterel.livecore.gift.sendwindow.hitnums;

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

    private CopyOnWriteArrayList<CommentListAdapter> bombs;
    private ValueAnimator animator;
    private Paint paint;

    public BombNumberView(Context context) {
        super(context);
        init();
    }

    public BombNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bombs = new CopyOnWriteArrayList<>();
        animator = ValueAnimator.ofFloat(0, 1);
        paint = new Paint();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                for (int i = 0; i < bombs.size(); i++) {
                    boolean isEnd = false;
                    CommentListAdapter bombItem = bombs.get(i);
                    // A finished item is removed, and i steps back so the item that shifts into
                    // slot i is updated this frame.
                    if (bombItem.progress >= 1) {
                        bombItem.recycle();
                        bombs.remove(bombItem);
                        i--;
                        isEnd = true;
                    }
                    if (!isEnd) {
                        float scale = 1.0f;
                        // Earlier items scale larger. With three items, slot 0 gets 3/1+1 = 4 and
                        // slot 1 gets 3/2+1 = 2.5, while the last slot is held at 1.
                        scale = bombs.size() / (i + 1f) + 1f;
                        if (i == bombs.size() - 1) {
                            scale = 1f;
                        }
                        bombItem.update(scale);
                    }
                }
                invalidate();
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(10 * 1000);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < bombs.size(); i++) {
            CommentListAdapter bombItem = bombs.get(i);
            // Drawing stops at the first item without a live bitmap, so the items after it are
            // skipped in this frame.
            if (bombItem.bitmap == null || bombItem.bitmap.isRecycled()) {
                break;
            }

            Matrix matrix = bombItem.getMatrix();
            // Scales about the point three quarters across and half way down the item.
            matrix.preTranslate(bombItem.width * 3 / 4, bombItem.height / 2);
            matrix.preScale(bombItem.scale, bombItem.scale);
            matrix.preTranslate(-bombItem.width * 3 / 4, -bombItem.height / 2);

            paint.setStyle(Paint.Style.STROKE);
            paint.setAlpha((int) (255 * bombItem.alpha));
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            canvas.drawBitmap(bombItem.bitmap, matrix, paint);
        }
    }

    /**
     * Counts the items currently held, not every item ever added.
     */
    public long getTotalBombNum() {
        return bombs.size();
    }

    public void addBomb(int bombNum) {
        // Uses the view's current size, so items added before layout get zero width and height.
        bombs.add(CommentListAdapter.create(getContext(), getWidth(), getHeight(), bombNum));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A size change drops all items and restarts the clock; this is also what starts the
        // animation on the first layout.
        super.onSizeChanged(w, h, oldw, oldh);
        bombs.clear();
        animator.cancel();
        animator.start();
    }

    public void startAnimation() {
        animator.start();
    }

    public void stopAnimation() {
        clearBombs();
        animator.cancel();
    }

    public void clearBombs() {
        // The iterator works on a snapshot, so removing during the loop is allowed; the final
        // clear empties anything added in the meantime.
        for (CommentListAdapter bomb : bombs) {
            bomb.recycle();
            bombs.remove(bomb);
        }
        bombs.clear();
    }
}
