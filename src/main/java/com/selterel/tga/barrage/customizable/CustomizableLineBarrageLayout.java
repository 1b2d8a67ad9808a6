/*
 * Runs one barrage row. It takes views from a pool, attaches them to a full-size inner container,
 * starts each item with a random duration and marks the row busy until a timer fires. The parent
 * layout reads isBusy and the container's child count to choose a row, and the callback's
 * onLineCleared tells it when the timer has freed this row. Views leave the container by
 * themselves when their animation resets.
 */
package com.selterel.tga.barrage.customizable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.tga.clean.rx.transformer.MainThreadTransformer;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class CustomizableLineBarrageLayout extends BaseFrameLayout {

    private FrameLayout container;
    private Callback callback;
    private boolean busy = false;
    private int duration = 0;
    /**
     * Up to 10 views are kept for reuse; a view created while the pool is full is used once and is
     * no longer referenced after it detaches.
     */
    private List<CustomizableBarrageView> barrageViews = new ArrayList<>();

    public interface Callback {
        void onLineCleared();
    }

    public CustomizableLineBarrageLayout(Context context) {
        this(context, null);
    }

    public CustomizableLineBarrageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizableLineBarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the first pooled view that is not running, detached first so the addView in
     * showDanmaku never meets a child that still has a parent.
     */
    private CustomizableBarrageView getPayBarrageView(){
        for (int i = 0; i < barrageViews.size(); i++) {
            CustomizableBarrageView barrageView = barrageViews.get(i);
            if (barrageView != null && !barrageView.isRunning()) {
                return detachView(barrageView);
            }
        }
        CustomizableBarrageView barrageView = new CustomizableBarrageView(getContext());
        if (barrageViews.size() < 10) {
            barrageViews.add(barrageView);
        }
        return barrageView;
    }

    private CustomizableBarrageView detachView(CustomizableBarrageView barrageView) {
        ViewGroup vg = (ViewGroup) barrageView.getParent();
        if (vg != null) {
            vg.removeView(barrageView);
        }
        return barrageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    private FrameLayout getPayBarrageContainer() {
        if (container == null) {
            container = new FrameLayout(getContext());
            LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            container.setLayoutParams(params);
        }
        // Attaches the container at index 0 whenever it has no parent, so the parent layout's
        // addDanmaku finds it as the single FrameLayout child.
        if (container.getParent() == null) {
            addView(container, 0);
        }
        return container;
    }

    public void showDanmaku(BarrageItem danmakuItem) {
        CustomizableBarrageView barrageView = getPayBarrageView();
        // busy turns true before the view starts and stays true until the clear timer fires,
        // however long the view itself keeps moving.
        busy = true;
        container = getPayBarrageContainer();
        container.addView(barrageView);
        // A whole number of seconds from 2 to 9. The view may stretch its animation to the item's
        // own duration, but the clear timer uses only this value.
        duration = randomInRange(2, 9);
        barrageView.showDanmaku(danmakuItem, duration);
        LogUtil2.log("showBarrage:" + container.getTop() +  "=====" + getTop() + "====" + barrageView.getTop());
        scheduleClear();
    }

    // Frees the line after half of the display duration.
    private void scheduleClear() {
        // Integer division keeps whole seconds: 5 becomes 2 and 9 becomes 4. The error path and
        // the value path both clear busy and notify the callback, so a failed timer still frees
        // the row.
        Observable.timer(duration / 2, TimeUnit.SECONDS).compose(new MainThreadTransformer<Long>().create())
            .subscribe(new DefaultSubscriber<Long>() {
                @Override
                public void handleError(Throwable e) {
                    super.handleError(e);
                    busy = false;
                    if (callback != null) {
                        callback.onLineCleared();
                    }
                }

                @Override
                public void handleNext(Long aLong) {
                    super.handleNext(aLong);
                    busy = false;
                    if (callback != null) {
                        callback.onLineCleared();
                    }
                }
            });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isBusy(){
        return busy;
    }

    private int randomInRange(int from, int to) {
        // Math.random is in [0, 1), so from + r * (to - from + 1) falls in [from, to + 1), and the
        // cast truncates it to a value from from through to. For 2 and 9, r = 0.99 gives 9.92,
        // which becomes 9.
        return (int) (from + Math.random() * (to - from + 1));
    }

    protected boolean isAnimated() {
        return false;
    }
}
