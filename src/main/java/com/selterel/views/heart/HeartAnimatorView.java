/*
 * Draws floating heart bitmaps, each with its own transform matrix and alpha. The handler's
 * message 0 takes queued animators from the front of a queue, adding up to 10 per message. Each
 * one puts its heart into the drawn list, capped at 60, and onDraw keeps reposting invalidation
 * while hearts remain. Messages 1 and 2, and any size or configuration change, pause new additions
 * and resume them later. Detaching from the window stops the executor, drops pending messages and
 * resets the queue and cache.
 */
package com.selterel.views.heart;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.tga.views.R;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 心跳效果
 * <p/>
 * <p>
 * 1. 心跳个数不超过60个
 * 2. 追加心跳不超过10个
 * </p>
 */
public class HeartAnimatorView extends View {
    public static final String TAG = HeartAnimatorView.class.getName();

    private AttributeSet attrs;
    private int defStyle;
    private Paint paint;
    /**
     * FIFO queue of animators not yet started; startNextAnimator consumes it from the front.
     */
    private LinkedList<HeartAnimator> animators = new LinkedList<HeartAnimator>();
    /**
     * Copy-on-write so onDraw can iterate while the animation listener removes hearts.
     */
    private CopyOnWriteArrayList<Heart> hearts = new CopyOnWriteArrayList<Heart>();
    private ExecutorService executor = Executors.newCachedThreadPool();
    private BitmapCache bitmapCache;

    private HeartHandler handler;

    private static class BitmapCache {
        private final int[] heartFrames = {R.mipmap.heart0, R.mipmap.heart1, R.mipmap.heart2, R.mipmap.heart3,
                R.mipmap.heart4, R.mipmap.heart5, R.mipmap.heart6,
                R.mipmap.heart7, R.mipmap.heart8};
        /**
         * Weak keys let entries vanish when a key is no longer referenced elsewhere.
         */
        private WeakHashMap<Integer, Bitmap> bitmaps = new WeakHashMap<Integer, Bitmap>();
        private LinkedList<Heart> pendingHearts = new LinkedList<Heart>();
        private Random random = new Random();

        /**
         * 如果pendingHearts中不含有heart，则压入此缓存
         */
        public void addHeart(Heart heart) {
            // Null is ignored and a heart already pending is not added twice; contains is a linear
            // scan.
            if (heart != null && !pendingHearts.contains(heart)) {
                pendingHearts.add(heart);
            }
        }

        public void clear() {
            pendingHearts.clear();
            // Recycles every cached bitmap before emptying the map, after pending hearts are
            // dropped.
            if (bitmaps.size() > 0) {
                for (Integer key : bitmaps.keySet()) {
                    Bitmap bitmap = bitmaps.get(key);
                    bitmap.recycle();
                }
            }
            bitmaps.clear();
        }

    }

    /**
     * 心跳
     * 写权限为包内
     */
    static class Heart {
        public Bitmap bitmap;
        public Transform transform;

        public Transform getTransform() {
            return transform;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * 心跳变形
     */
    private static class Transform {

        public Matrix matrix;
        public float alpha;

        public Matrix getMatrix() {
            return matrix;
        }

        public float getAlpha() {
            return alpha;
        }
    }

    /**
     * 心跳动画
     */
    private static class HeartAnimator extends ValueAnimator {

        /**
         * Static, so the counter is shared by all animators in the process.
         */
        private static AtomicInteger idCounter = new AtomicInteger(0);

        private final static Random random = new Random();

        private Heart heart;

    }

    /**
     * 消息: 0 追加心跳, 1 暂停1秒, 2 恢复
     */
    private static class HeartHandler extends Handler {
        /**
         * Message 0 does nothing while either flag is true; paused is set by pauseFor and cleared
         * by message 2.
         */
        boolean paused;
        boolean stopped;
        /**
         * Weak reference so queued messages don't keep the view alive; once it is collected, every
         * message is ignored.
         */
        WeakReference<HeartAnimatorView> viewRef;

        public HeartHandler(HeartAnimatorView view) {
            viewRef = new WeakReference<HeartAnimatorView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // Cap used when arg1 asks for more than 10.
            int count = 10;
            super.handleMessage(msg);
            int what = msg.what;
            HeartAnimatorView view = viewRef.get();
            if (view != null) {
                switch (what) {
                    case 0:
                        if (!paused && !stopped) {
                            int requested = msg.arg1;
                            // arg1 0 adds one heart, arg1 4 adds four and arg1 25 stays at 10. A
                            // negative arg1 such as -3 becomes the count, so the loop does not
                            // run.
                            if (requested == 0) {
                                requested = 1;
                            }
                            // 一次最多追加10个
                            if (requested <= 10) {
                                count = requested;
                            }
                            for (int index = 0; index < count; index++) {
                                view.startNextAnimator();
                            }
                        }
                        break;
                    case 1:
                        pauseFor(1000L);
                        break;
                    case 2:
                        paused = false;
                        // Drops queued add requests and restarts with a single add after 100 ms
                        // (arg1 0 means one).
                        removeMessages(0);
                        sendEmptyMessageDelayed(0, 100L);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Pausing removes pending add messages. A positive delay schedules message 2 to unpause; a
         * delay of 0 stays paused until message 2 arrives from elsewhere.
         */
        public void pauseFor(long delay) {
            paused = true;
            removeMessages(0);
            if (delay > 0L) {
                sendEmptyMessageDelayed(2, delay);
            }
        }
    }

    public HeartAnimatorView(Context context) {
        super(context);
        init(null, 0);
    }

    public HeartAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public HeartAnimatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        this.defStyle = defStyle;
        this.attrs = attrs;
        paint = new Paint();
        handler = new HeartHandler(this);
        bitmapCache = new BitmapCache();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Order matters: pending messages are removed before reset cancels animators and recycles
        // cached bitmaps.
        executor.shutdownNow();
        handler.removeCallbacksAndMessages(null);
        reset();
    }

    private int getRetainCount() {
        return animators == null ? 0 : animators.size();
    }

    /**
     * Called by the animation listener when a heart's animation ends.
     */
    final void removeHeart(Heart heart) {
        hearts.remove(heart);
        bitmapCache.addHeart(heart);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        // Cancels and drops only the queued animators; hearts already in the drawn list stay
        // there.
        for (HeartAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        bitmapCache.clear();
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resumeAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resumeAnimation();
    }

    private void resumeAnimation() {
        // Only pauses when animators are still queued, resuming adds 1000 ms later through message
        // 2.
        if (animators != null && animators.size() != 0) {
            handler.pauseFor(1000);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until the view has a non-zero measured size.
        if (this.getMeasuredHeight() == 0 || this.getMeasuredWidth() == 0)
            return;
        if (hearts == null || hearts.size() == 0) {
            return;
        }
        for (Heart heart : hearts) {
            Bitmap bitmap = heart.getBitmap();
            // Drawing a recycled bitmap throws, so recycled ones are skipped.
            if (!bitmap.isRecycled()) {
                // Maps alpha from 0–1 onto the 0–255 paint range, e.g. 0.5 gives 127.
                paint.setAlpha((int) (heart.getTransform().getAlpha() * 255));
                canvas.drawBitmap(bitmap, heart.getTransform().getMatrix(), paint);
            }
        }
        // Redraws on the next frame while hearts exist; once the list is empty the early return
        // ends this loop.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    private boolean startNextAnimator() {
        boolean rt = false;
        if (animators != null && animators.size() != 0) {
            // The animator is dequeued even when 60 hearts are already shown, so at the cap it is
            // discarded unstarted.
            HeartAnimator animator = animators.removeFirst();
            if (hearts.size() < 60) {
                if (animator != null) {
                    hearts.add(animator.heart);
                    animator.start();
                }
            }
            // Reports whether more animators remain queued.
            rt = animators.size() > 0 ? true : false;
        }
        return rt;
    }

}
