/*
 * Base for screen fragments, built in the same steps as the dialog base. onCreateView takes
 * createCustomView or the layout id, binds it with ButterKnife, registers with EventBus and calls
 * initView, and onActivityCreated marks data as loaded before initData and initTitleBar run.
 * setUserVisibleHint then fans out to analytics and to the onFirstVisible, onVisible, onInvisible
 * and onUserVisible hooks. onDestroyView unbinds, unregisters and, on an io thread, clears the
 * image and memory caches keyed by getHashId. Helpers cover the title bar, child fragments by tag
 * and back-press handling.
 */
package com.selterel.tga.clean.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.TitleBarView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.rx.RxFragment;
import com.selterel.tga.clean.event.ActivityEvent2;
import com.selterel.umeng.UmengAnalytics;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.MemoryCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.schedulers.Schedulers;

public abstract class BaseFragment extends RxFragment implements TitleBarView.TitleBarListener, BaseView {
    private Unbinder unbinder;

    public TitleBarView titleBarView;
    protected Activity activity;
    /** The host activity, as the fragment screens written for the support library name it. */
    protected androidx.fragment.app.FragmentActivity mActivity;
    protected String pageName = null;//页面统计名称
    /**
     * Filled lazily by getClassName with the simple class name and then kept.
     */
    protected String className = null;
    /**
     * True until the first onFirstVisible call, which receives it and then clears it.
     */
    protected boolean firstLoad = true;
    private boolean dataLoaded;//onActivityCreated后为true
    /**
     * Mirrors the last value passed to setUserVisibleHint, whether or not the view exists yet.
     */
    public boolean userVisible;
    /**
     * -1 means getHashId has not computed the key yet.
     */
    private int hashId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites any pageName set earlier with the simple class name, so only a setPageName
        // call made after onCreateView sticks.
        pageName = getClass().getSimpleName();
        // Fills className now so later lookups return the cached name.
        getClassName();
        activity = getActivity();
        mActivity = getActivity();
        View layout;
        layout = createCustomView();
        if (layout == null) {
            layout = View.inflate(getContext(), getLayoutId(), null);
        }
        unbinder = ButterKnife.bind(this, layout);
        EventBus.getDefault().register(this);
        titleBarView = (TitleBarView) layout.findViewById(R.id.titleBar);
        initView(layout);
        return layout;
    }

    public String getClassName() {
        if (className == null) className = getClass().getSimpleName();
        return className;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initData, so a visibility hint that arrives while initData runs already
        // reaches the visibility hooks.
        dataLoaded = true;
        // initData builds what initTitleBar may use, such as the list fragments' adapter, so it
        // must run first.
        initData();
        initTitleBar();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Page tracking runs on every visible hint, even before the view exists.
        if (isVisibleToUser) {
            Analytics.trackPage(getClassName());
        }
        // Trace: a true hint before onActivityCreated only tracks the page. The first true hint
        // after it calls onFirstVisible(true), onVisible and onUserVisible(true). A later false
        // hint calls onInvisible and onUserVisible(false) and leaves firstLoad alone.
        if (isVisibleToUser && dataLoaded) {
            onFirstVisible(firstLoad);
            firstLoad = false;
        }
        if (dataLoaded) {
            if (isVisibleToUser) {
                onVisible();
            } else {
                onInvisible();
            }
            onUserVisible(isVisibleToUser);
        }
    }

    /** Shown or hidden from the user (after onActivityCreated). */
    public void onUserVisible(boolean isVisibleToUser) {
    }

    /** Its bottom-bar tab was chosen and it is shown in the main screen. */
    public void onFragmentShow() {
    }

    /** Shown to the user again (after onActivityCreated). */
    public void onVisible() {
    }

    /** Hidden from the user (after onActivityCreated). */
    public void onInvisible() {
    }

    /**
     * onActivityCreated之后可见时回调,[用于懒加载机制]
     *
     * @param firstLoad 是否首次可见
     */
    public void onFirstVisible(boolean firstLoad) {
    }

    protected boolean isDataLoaded() {
        return dataLoaded;
    }

    /**
     * onActivityCreated时调用,用于初始化数据
     */
    protected abstract void initData();

    protected abstract int getLayoutId();

    protected void initTitleBar() {
        if (titleBarView != null) {
            titleBarView.setTitleBarListener(this);
        }
    }

    protected void initView(View contentView) {
    }

    protected void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengAnalytics.onEventStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalytics.onEventEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        DialogUtil.dismiss();
        // Observable.empty() emits no items and only terminates; observeOn(Schedulers.io()) moves
        // that end, and with it the cache clearing in onFinished, off the main thread.
        Observable.empty().observeOn(Schedulers.io()).subscribe(new DefaultSubscriber<Object>() {
            @Override
            public void onFinished() {
                super.onFinished();
                LogUtil2.log("销毁图片缓存");
                ImageLoader2.clearCache(getHashId());
                MemoryCache.getInstance().clear(getHashId());
            }
        });
        LogUtil2.log("销毁Fragment");
    }

    public View createCustomView() {
        return null;
    }

    /**
     * @return 默认为false, 子类可重写
     */
    public boolean isLazyLoad() {
        return false;
    }

    /**
     * @return true when the fragment took the back press itself (default false)
     */
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onMoreViewClick(View view) {

    }

    public void setTitle(CharSequence title) {
        // No-op when the layout has no titleBar view.
        if (titleBarView != null) {
            titleBarView.setTitleText(title);
        }
    }

    public void setRightText(CharSequence rightText) {
        if (null != titleBarView) {
            titleBarView.setRightText(rightText);
        }
    }

    protected TitleBarView getTitleBar() {
        return titleBarView;
    }

    /**
     * Returns the key used for this fragment's caches.
     */
    public int getHashId() {
        // The key is fixed on first use. A hashCode of exactly -1 is simply computed again on each
        // call and gives the same value.
        if (hashId == -1) {
            hashId = hashCode();
        }
        return hashId;
    }

    @Subscribe
    public void noTing(ActivityEvent2 event2) {
    }

    public int getInvalidId() {
        return -666;
    }

    @Override
    public void setPageStatus(int status) {
    }

    /** The page's statistics name (setPageName). */
    public String getPageName() {
        return pageName;
    }

    /**
     * The child fragment added under tag, else a new one of the class with the arguments (not added).
     */
    protected <T extends androidx.fragment.app.Fragment> androidx.fragment.app.Fragment findOrCreateFragment(Class<T> clazz, String tag, Bundle args) {
        // A fragment found by tag is returned as it is, and args are ignored.
        androidx.fragment.app.Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            // Fragment.instantiate builds the class by name with args as its arguments. The new
            // fragment is not added, so the caller must add it under the same tag for a later call
            // to find it.
            fragment = androidx.fragment.app.Fragment.instantiate(getContext(), clazz.getName(), args);
        }
        return fragment;
    }

    /** Removes the child fragment added under tag, if there is one. */
    protected void removeChildFragment(String tag) {
        androidx.fragment.app.Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal run even after the state was saved, at the
            // cost that it may be lost if that state is restored.
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
