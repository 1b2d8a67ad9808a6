package com.selterel.tga.clean.base.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selterel.tga.clean.base.rx.RxLinearLayout;
import com.selterel.tga.clean.event.ActivityEvent2;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * LinearLayout base of the room widgets, the way BaseRelativeLayout is for relative ones: inflates
 * getLayout() (a plain LinearLayout root gives its children straight to this view), binds the views,
 * then runs initViews, initPresenter and initData; registers on the EventBus while attached.
 */
public abstract class BaseLinearLayout extends RxLinearLayout {

    protected Context context;
    protected View contentView;
    protected boolean selfRelease;

    public BaseLinearLayout(Context context) {
        this(context, null);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttributes(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        inflateLayout();
        initViews();
        initPresenter();
        initData();
    }

    protected void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    }

    protected void initViews() {
    }

    protected void initPresenter() {
    }

    protected void initData() {
    }

    protected abstract int getLayout();

    protected void inflateLayout() {
        if (getLayout() != 0) {
            contentView = LayoutInflater.from(context).inflate(getLayout(), this, false);
        }
        if (contentView == null) {
            ButterKnife.bind(this);
        } else if (contentView.getClass() == LinearLayout.class) {
            LinearLayout content = (LinearLayout) contentView;
            List<View> views = new ArrayList<>();
            for (int i = 0; i < content.getChildCount(); i++) {
                views.add(content.getChildAt(i));
            }
            content.removeAllViews();
            for (View view : views) {
                addView(view);
            }
            ButterKnife.bind(this);
        } else {
            addView(contentView);
            ButterKnife.bind(this, contentView);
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

    public void release() {
        LogUtil2.log("释放了" + getClass().getSimpleName());
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    public void setSelfRelease(boolean selfRelease) {
        this.selfRelease = selfRelease;
    }

    protected boolean isEventBusEnabled() {
        return true;
    }
}
