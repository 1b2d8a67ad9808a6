package com.selterel.livecore.live.host;

import androidx.lifecycle.LifecycleRegistry;

import com.selterel.livearch.presenter.BasePresenter;

/**
 * Presenter of the host tab.
 */
public class HostTabPresenter extends BasePresenter<HostView> {

    public HostTabPresenter(LifecycleRegistry registry, HostView view) {
        super(registry, view);
    }
}
