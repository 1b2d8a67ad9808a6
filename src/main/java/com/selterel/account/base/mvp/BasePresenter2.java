package com.selterel.account.base.mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of an account screen: gets the screen's resume and pause, and ends its requests when
 * the screen lets it go.
 */
public abstract class BasePresenter2<V extends MvpView2> {

    protected V view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public BasePresenter2(V view) {
        this.view = view;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void resume(boolean firstResume) {
    }

    public void pause() {
    }

    public void detach() {
        subscriptions.clear();
        view = null;
    }
}
