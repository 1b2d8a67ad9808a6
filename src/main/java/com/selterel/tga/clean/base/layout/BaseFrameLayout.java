/*
 * Base frame layout that inflates its own layout during construction and ties EventBus
 * registration to window attachment. The constructor runs parseAttributes, then inflation,
 * initViews and initData in that order, so subclass hooks run before the subclass's own field
 * initializers. Attaching registers the view; detaching unregisters it through release unless
 * selfRelease was set, in which case the owner must call release.
 */
package com.selterel.tga.clean.base.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.selterel.tga.clean.base.rx.RxFrameLayout;
import com.selterel.tga.clean.event.ActivityEvent2;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFrameLayout extends RxFrameLayout {
    protected Context context;
    protected View contentView;
    protected boolean selfRelease;


    public BaseFrameLayout(Context context) {
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs, defStyleAttr);
        // Any exception from inflation or the hooks is only printed, so construction still
        // succeeds but the view may lack its content or bindings.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }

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

    }

    protected abstract int getLayout();


    protected void inflateLayout() {
        // With a layout id the inflater attaches to this view and returns this view as root, so
        // contentView is this in both branches and ButterKnife binds against it.
        contentView = getLayout() != 0 ? LayoutInflater.from(context).inflate(getLayout(), this, true) : this;
        ButterKnife.bind(this, contentView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check stops a second registration when the same view is attached again.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!selfRelease)
            release();
        super.onDetachedFromWindow();
    }

    public void release() {
        LogUtil2.log("释放了");
        if (isEventBusEnabled())
            EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void doNothing(ActivityEvent2 event) {
        // keeps a subscriber method present so registration always succeeds
    }

    public void setSelfRelease(boolean selfRelease) {
        this.selfRelease = selfRelease;
    }

    protected boolean isEventBusEnabled() {
        return true;
    }
}
