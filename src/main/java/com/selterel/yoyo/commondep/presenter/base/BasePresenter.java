package com.selterel.yoyo.commondep.presenter.base;

import com.selterel.yoyo.commondep.presenter.Presenter;
import com.selterel.yoyo.commondep.view.MvpView;

/** A presenter holding its view; the lifecycle hooks do nothing unless a subclass needs them. */
public abstract class BasePresenter<V extends MvpView> implements Presenter {

    protected V mView;

    public BasePresenter(V view) {
        this.mView = view;
    }

    public V getView() {
        return mView;
    }

    private long lastClickTime;

    /**
     * Guards an action against repeated taps: true when at least a second has passed since the
     * last click this answered true for.
     */
    protected boolean isConsecutiveClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedToWindow() {
    }
}
