/*
 * Custom RelativeLayout base that inflates the subclass's layout into itself, binds its views with
 * ButterKnife, and can register with the default EventBus while attached. The constructor runs
 * initAttrs, then sets context and calls inflateLayout, initView and initData in that order. These
 * subclass hooks run from the superclass constructor, so subclass field initializers have not yet
 * run when they are called. Detaching releases the view unless setSelfRelease(true) was called, in
 * which case the owner must call release().
 */
package com.selterel.account.base.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.selterel.account.event.EventMessage;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseRelativeLayout extends RelativeLayout {
    protected Context context;

    protected View contentView;
    /**
     * -1 marks "not yet computed"; getKey replaces it with hashCode() on first use.
     */
    private int key = -1;
    private boolean selfRelease;
    /**
     * Set whenever ButterKnife binds against this layout itself rather than against the inflated
     * content view.
     */
    private boolean bindOnSelf;

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before init(), so the context field is still unset here and overrides must use the
        // parameter.
        initAttrs(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        inflateLayout();
        initView();
        initData();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    protected abstract int getLayout();

    protected void inflateLayout() {
        // A layout id of 0 skips inflation, leaving contentView null so the view binds against
        // itself.
        if (getLayout() != 0) {
            // Inflated with attachToRoot false, so it gets this layout's params but is added by
            // hand below.
            contentView = LayoutInflater.from(context).inflate(getLayout(), this, false);
        }
        if (contentView == null) {
            bindOnSelf = true;
            ButterKnife.bind(this);
        } else {
            // Exact class match: a RelativeLayout subclass as root goes to the else branch and is
            // nested whole.
            if (contentView.getClass() == RelativeLayout.class) {
                // 根布局为RelativeLayout时，将其子View直接移入当前布局
                RelativeLayout relativeLayout = (RelativeLayout) contentView;
                // Children are copied out first and the old parent is emptied, because addView
                // throws for a view that still has a parent.
                List<View> mViews = new ArrayList<>();
                for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                    mViews.add(relativeLayout.getChildAt(i));
                }
                ((RelativeLayout) contentView).removeAllViews();
                for (int i = 0; i < mViews.size(); i++) {
                    addView(mViews.get(i));
                }
                bindOnSelf = true;
                ButterKnife.bind(this);
            } else {
                addView(contentView);
                ButterKnife.bind(this, contentView);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check avoids EventBus rejecting a second register when the view is
        // attached again.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!selfRelease)//未设置由外部释放时，移出窗口时自动释放
            release();
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void doNothing(EventMessage eventMessage) {
    }

    /**
     * @return 返回view的hashcode
     */
    public int getKey() {
        if (key == -1) {
            key = hashCode();
        }
        return key;
    }

    public void release() {
        LogUtil2.log("释放了" + this.getClass().getSimpleName());
        if (useEventBus()) {
            LogUtil2.log("调用EventBus 释放了" + this.getClass().getSimpleName());
            EventBus.getDefault().unregister(this);
        }
    }

    public void setSelfRelease(boolean selfRelease) {
        this.selfRelease = selfRelease;
    }

}
