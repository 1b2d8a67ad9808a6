package com.selterel.tga.clean.base.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the older camera room's presenters: the requests a presenter has running, dropped
 * together by release.
 */
public abstract class BasePresenter {

    protected final CompositeSubscription subscriptions = new CompositeSubscription();

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void release() {
        subscriptions.clear();
    }
}
