/*
 * Hosts one barrage row as a FrameLayout holding a lazily created full-size inner container and a
 * small pool of reusable barrage views. getPayBarrageView hands out either a pooled view that is
 * not running, detached from its parent, or a new view. getPayBarrageContainer makes sure the
 * container exists and is attached at index 0 before views are added to it.
 */
package com.selterel.tga.barrage.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selterel.tga.clean.base.layout.BaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class CustomLineBarrageLayout extends BaseFrameLayout {

    private FrameLayout container;
    private Callback callback;
    private boolean busy = false;
    private int duration = 0;
    /**
     * Holds at most 10 views; entries are only ever added, never removed.
     */
    private List<CustomBarrageView> barrageViews = new ArrayList<>();

    public interface Callback {
    }

    public CustomLineBarrageLayout(Context context) {
        this(context, null);
    }

    public CustomLineBarrageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLineBarrageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the first non-null pooled view whose isRunning is false, detached first so a caller
     * can add it to a new parent without an "already has a parent" failure. When no pooled view is
     * free, a new view is created; it joins the pool only while the pool holds fewer than 10,
     * otherwise it is returned untracked.
     */
    private CustomBarrageView getPayBarrageView(){
        for (int i = 0; i < barrageViews.size(); i++) {
            CustomBarrageView barrageView = barrageViews.get(i);
            if (barrageView != null && !barrageView.isRunning()) {
                return detachView(barrageView);
            }
        }
        CustomBarrageView barrageView = new CustomBarrageView(getContext());
        if (barrageViews.size() < 10) {
            barrageViews.add(barrageView);
        }
        return barrageView;
    }

    private CustomBarrageView detachView(CustomBarrageView barrageView) {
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
        // Re-attaches the container whenever it has no parent, for example after removeAllViews,
        // so the returned container is a child of this row.
        if (container.getParent() == null) {
            addView(container, 0);
        }
        return container;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected boolean isAnimated() {
        return false;
    }
}
