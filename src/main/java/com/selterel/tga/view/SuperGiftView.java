/*
 * Shows one frame at a time of a tall image strip and steps between frames with a smooth scroll.
 * init inflates the strip and, after layout, derives the per-frame height, and onMeasure clamps
 * the view to that height. A Message carrying a frame index reaches FrameHandler, which calls
 * scrollToFrame to start the Scroller. computeScroll then advances the scroll position on each
 * redraw until the Scroller finishes.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.selterel.tga.R;

import java.lang.ref.WeakReference;

/**
 * 超级礼物展示帧
 */
public class SuperGiftView extends ScrollView {
    private int frameCount = 20;
    private int frameHeight;
    private int imageHeight;
    private Scroller scroller;
    private FrameHandler handler;
    private ImageView imageView;
    private int targetOffset;
    private int currentOffset;

    public SuperGiftView(Context context) {
        super(context);
        init(context);
    }

    public SuperGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * This only takes effect if it is set before the layout callback posted in init runs, because
     * frameHeight is not recomputed afterwards.
     */
    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.supergift, this, true);
        imageView = (ImageView) root.findViewById(R.id.imagelong);

        imageView.post(new Runnable() {
            @Override
            public void run() {
                imageHeight = imageView.getHeight();
                // frameHeight stays 0 until this runs after layout. A 2000px image with 20 frames
                // gives 100px per frame. Integer division drops any remainder, and frameCount must
                // be nonzero here or the division throws. The view is then measured again to one
                // frame.
                frameHeight = imageHeight / getFrameCount();
                requestLayout();
            }
        });

        this.scroller = new Scroller(context);
        handler = new FrameHandler(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with frameHeight caps the height at one frame; until frameHeight is set it is 0,
        // so the view measures no taller than 0.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(frameHeight, MeasureSpec.AT_MOST));
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without dispatching means neither this view nor the image receives
        // touches, so the user cannot scroll it by hand.
        return false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void scrollToFrame(Message msg) {
        // msg.obj must be an Integer frame index, or the cast fails.
        int frameId = (Integer) msg.obj;
        targetOffset = frameId * frameHeight;
        // The scroll starts from the last target rather than the live scroll position. With 100px
        // frames, currentOffset 300 and frame 5, it scrolls 200px down to 500.
        scroller.startScroll(0, currentOffset, 0, targetOffset - currentOffset);
        currentOffset = targetOffset;
        invalidate();
    }

    static class FrameHandler extends Handler {
        /**
         * The weak reference lets the view be collected while messages are pending; messages that
         * arrive after that are dropped.
         */
        WeakReference<SuperGiftView> viewRef;

        public FrameHandler(SuperGiftView contentView) {
            this.viewRef = new WeakReference<>(contentView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SuperGiftView view = viewRef.get();
            if (view != null) {
                view.scrollToFrame(msg);
            }
        }
    }
}
