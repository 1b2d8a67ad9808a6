/*
 * Fragment base that inflates a layout or a custom view, binds views, registers on the event bus
 * and reports lifecycle steps to StatsTracker. onCreateView sets up the view and calls initView;
 * onActivityCreated calls loadData and initTitleBar. onUserVisibilityChanged fires once both the
 * view exists and the user-visible hint is true, whichever comes last, with isFirst true only the
 * first time. onDestroyView undoes binding and registration and clears this fragment's MemoryCache
 * entries.
 */
package com.selterel.react.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selterel.coreviews.TitleBarView;
import com.selterel.react.R;
import com.selterel.react.base.rx.RxFragment;
import com.selterel.react.event.BusEvent;
import com.selterel.tga.stats.StatsTracker;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends RxFragment implements TitleBarView.TitleBarListener {

    protected Activity activity;
    public TitleBarView titleBar;
    protected Unbinder unbinder;
    protected String tagName = null;
    protected String cachedTagName = null;
    public boolean isVisibleToUser;
    /**
     * True until the first onUserVisibilityChanged call, then false from then on.
     */
    private boolean isFirstVisible = true;
    private int cachedHashId = -1;
    protected abstract int getLayoutId();
    private boolean isViewCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tagName = getClass().getSimpleName();
        getPageName();
        activity = getActivity();
        // A non-null custom view takes the place of the layout from getLayoutId.
        View customView = createCustomView();
        if (customView == null){
            // Inflated with no parent, so the root's layout params from the XML are not applied.
            customView = View.inflate(getContext(),getLayoutId(),null);
        }
        unbinder = ButterKnife.bind(this,customView);
        // Paired with unregister in onDestroyView; noTing keeps registration valid when a subclass
        // has no subscriber of its own.
        EventBus.getDefault().register(this);
        titleBar = (TitleBarView) customView.findViewById(R.id.react_titleBar);
        initView(customView);
        StatsTracker.of(this).track(1,inflater, container, savedInstanceState);
        return customView;
    }

    public String getPageName() {
        if (cachedTagName == null){
            cachedTagName = getClass().getSimpleName();
        }
        return cachedTagName;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        loadData();
        initTitleBar();
        // Covers a hint that arrived before the view existed: setUserVisibleHint(true) only stored
        // the flag, so onUserVisibilityChanged(true) fires here instead.
        if (isVisibleToUser){
            onUserVisibilityChanged(this.isFirstVisible);
            isFirstVisible = false;
        }
    }

    protected abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // Later hints arrive after the view exists: true calls onUserVisibilityChanged(false), and
        // false calls nothing.
        if (isVisibleToUser && isViewCreated){
            onUserVisibilityChanged(this.isFirstVisible);
            isFirstVisible = false;
        }
    }

    public void onUserVisibilityChanged(boolean isFirst) {

    }

    protected void initTitleBar() {
        if (titleBar != null) {
            titleBar.setTitleBarListener(this);
        }
    }

    protected void initView(View view) {

    }

    public View createCustomView() {
        return null;
    }

    @Override
    public void onBackClick() {

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onMoreViewClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        StatsTracker.of(this).track(8);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatsTracker.of(this).track(4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null){
            unbinder.unbind();
        }
        StatsTracker.of(this).track(6);
        StatsTracker.release(this);
        EventBus.getDefault().unregister(this);
        // Cleared synchronously here, unlike BaseActivity, which clears on an io thread.
        MemoryCache.instance().clear(getIdentity());
        LogUtil2.info("销毁Fragment");
    }

    public int getIdentity(){
        if (cachedHashId == -1){
            cachedHashId = hashCode();
        }
        return cachedHashId;
    }

    @Subscribe
    public void noTing(BusEvent e){}
}
