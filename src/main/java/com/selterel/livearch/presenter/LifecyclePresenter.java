package com.selterel.livearch.presenter;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.view.MvpView;

/**
 * Presenter bound to the lifecycle of the screen or layout that created it: every lifecycle event
 * of the registry reaches the matching on* method through LifecyclePresenter_LifecycleAdapter.
 */
public class LifecyclePresenter<V extends MvpView> implements Presenter {

    private LifecycleRegistry lifecycle;
    private V view;

    public LifecyclePresenter(LifecycleRegistry lifecycle, V view) {
        this.lifecycle = lifecycle;
        this.view = view;
        if (lifecycle != null) {
            lifecycle.addObserver(new LifecyclePresenter_LifecycleAdapter(this));
        }
    }

    public V getView() {
        return view;
    }

    public LifecycleRegistry getLifecycle() {
        return lifecycle;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        view = null;
    }
}
