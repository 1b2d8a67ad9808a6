/*
 * Runs a queue of notifications as a right-to-left marquee over a horizontal scroll view. enqueue
 * adds to the pending list and calls showNext, which inflates the next item into a full-width
 * frame, measures it and slides it across with a linear translation animator. There are two launch
 * rules. Normal items wait until fewer than maxVisible are running, while type 1 items launch once
 * the rightmost running item plus a 20 dp gap has cleared the view width. Each finished animation
 * removes its view and tries the next item, and the shared update listener also retries while
 * animations run.
 */
package com.selterel.livecore.live.dragon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class DragonNotificationView extends HorizontalScrollView {
    private FrameLayout container;

    /**
     * FIFO of notifications waiting to be shown. showNext always takes from index 0.
     */
    private List<DragonNotification> pending;

    /**
     * Number of launched items whose animation has not ended. It is capped by maxVisible only on
     * the path that does not check space.
     */
    private int activeCount;

    private int maxVisible;

    /**
     * Pixel step that, together with speed, sets the scroll duration: each step of travel takes
     * speed milliseconds.
     */
    private int spacing;

    private int speed;

    private LayoutInflater inflater;

    private DragonLwfListener.DragonStatusListener statusListener;

    public DragonNotificationView(Context context) {
        this(context, null);
    }

    public DragonNotificationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragonNotificationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        inflater = LayoutInflater.from(context);

        container = new FrameLayout(context);
        ViewGroup.LayoutParams containerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);
        addView(container);

        pending = new ArrayList<>();
        activeCount = 0;
        maxVisible = 1;
        spacing = ScreenUtil.dp2px(context, 1);
        speed = 15;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int maxDimension = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        // Makes the container at least as wide as the longer screen side, so items have room to be
        // placed in either orientation.
        container.setMinimumWidth(maxDimension);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every touch so the user cannot scroll the strip by hand; movement comes only
        // from the animators.
        return true;
    }

    public void enqueue(DragonNotification notification) {
        if (notification != null)
            pending.add(notification);
        // A null argument still calls showNext(false), which can start a queued item if a slot is
        // free.
        showNext(notification != null && notification.getType() == 1);
    }

    ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        // Captured once, when this view builds the listener, not per animation. A single instance
        // is shared by every animator, so next holds the flag of the latest showNext call.
        long startTime = System.currentTimeMillis();
        boolean next = false;

        // equals(Integer) is used to pass the check-space flag into this listener
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof Integer) {
                next = ((int) obj) == 1;
            }
            return super.equals(obj);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // After 1500 ms from startTime, every frame of any running animator retries showNext.
            // A type 1 item can therefore start as soon as space opens, rather than only when the
            // previous item ends.
            if (System.currentTimeMillis() - 1500 > startTime) {
                showNext(next);
            }
        }
    };

    private synchronized void showNext(final boolean checkSpace) {

        if (statusListener != null) {
            statusListener.onStatusChanged(pending.isEmpty());
        }

        if (checkSpace) {
            int count = container.getChildCount();
            float visionSpace = 0;
            // A 20 dp gap, for example 40 px at density 2.0.
            float space = getResources().getDisplayMetrics().density * 20;
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                float xx = child.getX();
                int childWidth = (int) child.getTag();
                // getX includes the translation, so this is the item's current right edge plus the
                // gap. With x 700, width 300 and a 40 px gap it is 1040, which fits a 1080 px
                // view.
                float realX = xx + childWidth + space;
                visionSpace = realX > visionSpace ? realX : visionSpace;
            }

            if(pending.size() > 0 && visionSpace <= getWidth()){
                // show new gift animation
            } else {
                return;
            }

        } else {
            if (activeCount >= maxVisible) {
                return;
            }

            if (pending.size() <= 0) {
                return;
            }
        }

        // Counted before the view is added, so the end listener's decrement balances it.
        activeCount++;
        DragonNotification notificationData = pending.remove(0);
        final View view = notificationData.createView(getContext(), this);
        container.addView(view);
        // Unspecified specs give the item's natural width, which the tag stores for later space
        // checks.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int width = view.getMeasuredWidth();
        view.setTag(width);

        // Starts just off the right edge and ends when the item's right edge reaches the left
        // edge.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", getWidth(), -width);
        animator.setInterpolator(new LinearInterpolator());
        // Integer arithmetic: a 1080 px view, a 300 px item and a spacing of 2 px give (1380 / 2)
        // * 15 = 10350 ms.
        animator.setDuration(((getWidth() + width) / spacing) * speed);
        animator.start();

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Views removed by clear are no longer in the container. Returning here keeps
                // activeCount from dropping below the zero that clear set.
                if (view.getParent() != container) {
                    return;
                }
                container.removeView(view);
                --activeCount;
                showNext(checkSpace);
            }
        });

        // Sets the shared flag before the listener is attached to this animator.
        updateListener.equals(checkSpace ? 1 : 0);
        animator.addUpdateListener(updateListener);
    }

    public void setStatusListener(DragonLwfListener.DragonStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * Animators keep running on the removed views. Their end callbacks see that the parent is gone
     * and do nothing.
     */
    public void clear() {
        pending.clear();
        container.removeAllViews();
        activeCount = 0;
    }
}
