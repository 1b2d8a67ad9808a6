/*
 * Presenter for LiveView that adds no behaviour of its own; it only passes the lifecycle registry
 * and the view to BasePresenter.
 */
package com.selterel.lzroom.live;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;

public class LivePresenter extends BasePresenter<LiveView> {

    public LivePresenter(LifecycleRegistry lifecycleRegistry, LiveView view) {
        super(lifecycleRegistry, view);
    }

}
