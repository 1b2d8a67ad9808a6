/*
 * Base relative layout that picks a layout resource, inflates it into itself while avoiding a
 * redundant nested RelativeLayout, and ties EventBus registration to window attachment. The
 * constructor reads an optional layout id from XML attributes, then runs inflation, initViews and
 * initData; it has no try/catch, so errors reach the caller. Detaching calls release, which
 * unregisters from EventBus, unless selfRelease was set.
 */
package com.selterel.tga.clean.base.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.rx.RxRelativeLayout;
import com.selterel.tga.clean.event.ActivityEvent2;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseRelativeLayout extends RxRelativeLayout {

    protected Context context;
    protected View contentView;
    private boolean selfRelease;
    /**
     * Resource id read from XML attributes; when nonzero it takes precedence over getLayout.
     */
    private int layoutId;
    /**融合后layout*/
    private boolean mergedLayout;
    private int cachedKey = -1;

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs, defStyleAttr);
        init();
    }

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        context = getContext();
        inflateLayout();
        initViews();
        initData();
    }

    protected void initData() {

    }

    protected void initViews() {

    }

    protected void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Index 0 of the baselayout styleable is read as a resource id, defaulting to 0 when the
        // attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.baselayout);
        if (a != null) {
            layoutId = a.getResourceId(0, 0);
            LogUtil2.log(getClass().getName() + "layoutId" + layoutId);
            a.recycle();
        }
    }

    protected abstract int getLayout();

    protected void inflateLayout() {
        final int layoutId = this.layoutId != 0 ? this.layoutId : getLayout();
        if (layoutId != 0) {
            // attachToRoot is false so the inflated root is returned on its own and can be
            // inspected before deciding how to add it.
            contentView = LayoutInflater.from(context).inflate(layoutId, this, false);
        }
        // No layout at all: the subclass must supply its children itself, so ButterKnife binds
        // against this view.
        if (contentView == null) {
            /*只能调用子布局代码*/
            mergedLayout = true;
            ButterKnife.bind(this);
        } else {
            // Only an exact RelativeLayout qualifies; a subclass of it is added whole. Children
            // are collected, removed from the inflated root and re-added here, since a view that
            // still has a parent cannot be added to another. The inflated root, with its own
            // attributes, is dropped, while contentView keeps pointing at it, now empty.
            if (contentView.getClass() == RelativeLayout.class) {
                /*父布局layout和子布局相同，避免布局嵌套，只取子布局的内容*/
                RelativeLayout relativeContent = (RelativeLayout) this.contentView;
                List views = new ArrayList<>();
                for (int i = 0; i < relativeContent.getChildCount(); i++) {
                    views.add(relativeContent.getChildAt(i));
                }
                ((RelativeLayout) contentView).removeAllViews();
                for (int i = 0; i < views.size(); i++) {
                    addView((View) views.get(i));
                }
                mergedLayout = true;
                ButterKnife.bind(this);
            } else {
                /*普通运行*/
                addView(contentView);
                ButterKnife.bind(this, contentView);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!selfRelease)
            release();
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void doNothing(ActivityEvent2 event) {
        // keeps a subscriber method present so registration always succeeds
    }

    public int getKey() {
        // hashCode is computed once and cached; -1 marks the unset state, so a hash of exactly -1
        // is recomputed on each call, yielding the same value.
        if (cachedKey == -1)
            cachedKey = hashCode();
        return cachedKey;
    }

    public void release() {
        LogUtil2.log("释放了" + getClass().getSimpleName());
        if (isEventBusEnabled()) {
            LogUtil2.log("调用EventBus 释放了" + getClass().getSimpleName());
            EventBus.getDefault().unregister(this);
        }
    }

    public void setSelfRelease(boolean selfRelease) {
        this.selfRelease = selfRelease;
    }

    protected boolean isEventBusEnabled() {
        return true;
    }
}
