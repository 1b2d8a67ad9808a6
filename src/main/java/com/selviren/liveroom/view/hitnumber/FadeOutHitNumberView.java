/*
 * Shows combo numbers that start at the bottom centre of the view and rise while fading out, each
 * one driven by a Director. hit builds a digit bitmap and a Director for it, adds it to a
 * CopyOnWriteArrayList and starts a repeating ValueAnimator. That animator is used only as a
 * per-frame tick: each tick drops released Directors, advances the rest and invalidates. onDraw
 * then paints every Director that is still live. Removing items while iterating is allowed because
 * the list's iterators work on a snapshot.
 */
package com.selviren.liveroom.view.hitnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.selviren.liveroom.view.hitnums.NumberUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A view that shows combo numbers rising upwards and fading out.
 * @see android.view.View
 * @see android.content.Context
 */
public class FadeOutHitNumberView extends View {
    private static final String TAG = "FadeOutHitNumberView";
    private Paint paint;
    /**
     * This list is shared by the animator callback and onDraw, and both remove released entries
     * from it during iteration.
     */
    private CopyOnWriteArrayList<Director> directors;
    private ValueAnimator valueAnimator;

    public FadeOutHitNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FadeOutHitNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FadeOutHitNumberView(Context context) {
        super(context);
        init();
    }

    private void init() {
        directors = new CopyOnWriteArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The animated value is never read. The infinite repeat only supplies update callbacks
        // each frame, and the 10000 duration does not limit the motion.
        valueAnimator = ValueAnimator.ofInt(0, 1);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(10000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This first pass removes released Directors, so the index loop below sees a
                // smaller, current list.
                for (Director released : directors) {
                    if (released.isReleased()) {
                        directors.remove(released);
                    }
                }
                if (directors.size() > 0) {
                    for (int i = 0; i < directors.size(); i++) {
                        Director director = directors.get(i);
                        float move;
                        if (!director.isReleased()) {
                            // Older entries, which have lower indexes, get a larger floor
                            // multiplier so they clear the screen faster. The newest entry always
                            // gets 1. For example, with 3 entries the values are 3/1+1=4,
                            // 3/2+1=2.5, and 1.
                            move = (directors.size() / (1f + i)) + 1;
                            if (i == (directors.size() - 1)) {
                                move = 1f;
                            }
                            director.updateRadios(move);
                        } else {
                            directors.remove(director);
                        }
                    }
                    invalidate();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Director director : directors) {
            if (!director.isReleased()) {
                director.draw(canvas);
            } else {
                directors.remove(director);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This restarts the tick after a reattach only if numbers are still pending.
        // onDetachedFromWindow cancels it.
        if (!directors.isEmpty() && !valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        valueAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void startAnim() {
        valueAnimator.start();
    }

    public void endAnim() {
        valueAnimator.end();
    }

    public void hit(int num) {
        if (num == 0) {
            return;
        }
        // NumberUtil supplies the digit images, and they are scaled to 0.8 of their size. A num of
        // 0 returns earlier and shows nothing.
        Bitmap bitmap = createComboNumBitmap(getContext(), num, 0.8f);
        Matrix matrix = createInitMatrix(bitmap);
        // The range is the distance from the bitmap's start position at the bottom to the top
        // edge, so reaching progress 1 moves the bitmap to the top of the view.
        Director director = new Director(bitmap, matrix, paint, getHeight() - bitmap.getHeight());
        directors.add(director);
        if (!valueAnimator.isStarted()) {
            valueAnimator.start();
        }
    }

    private Matrix createInitMatrix(Bitmap bitmap) {
        int x = getWidth();
        int y = getHeight();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The subtraction and division by 2 are done in integers before widening to float. For
        // example, a view 301 wide with a 100-wide bitmap gives an x of 100.
        float mx = (x - width) / 2;
        Matrix matrix = new Matrix();
        matrix.setTranslate(mx, y - height);
        return matrix;
    }

    private Bitmap createComboNumBitmap(Context context, int number, float widthScale) {
        // A scale of 0 is treated as 1 so the bitmap is never created with a zero size.
        if (widthScale == 0) {
            widthScale = 1f;
        }
        Bitmap bitmap = null;
        Bitmap number_bitmap;
        List<Integer> resList = NumberUtil.getComboNumberResList(number);
        if (resList != null && resList.size() > 0) {
            Bitmap firstDigit = NumberUtil.getBitmapById(context, resList.get(0));
            // The canvas is sized as if every digit had the first digit's width and height, times
            // the scale.
            bitmap = Bitmap.createBitmap((int) (firstDigit.getWidth()
                    * resList.size() * widthScale), (int) (firstDigit
                    .getHeight() * widthScale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Rect src = new Rect();
            int number_w = (int) (firstDigit.getWidth() * widthScale);
            int num_h = (int) (firstDigit.getHeight() * widthScale);
            for (int i = 0; i < resList.size(); i++) {
                number_bitmap = NumberUtil.getBitmapById(context,
                        resList.get(i));
                // Each digit is stretched into its own slot of width number_w. For example, with a
                // 40-pixel digit at 0.8, the slots are 32 wide and the third digit goes at x 64 to
                // 96.
                src.set(number_w * i, 0, number_w * i + number_w, 0 + num_h);
                canvas.drawBitmap(number_bitmap, null, src, null);
                // Each digit bitmap is recycled right after it is drawn into the combined bitmap.
                number_bitmap.recycle();
            }
        }
        return bitmap;
    }

}
