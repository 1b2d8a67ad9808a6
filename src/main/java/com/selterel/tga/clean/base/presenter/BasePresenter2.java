package com.selterel.tga.clean.base.presenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screen presenters: holds the view between attachView and detachView, gets the
 * screen's resume/pause, and unsubscribes its work when the screen goes away.
 */
public abstract class BasePresenter2<V> {

    protected V view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        subscriptions.clear();
        view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void onResume(boolean firstResume) {
    }

    public void onPause() {
    }

    public void onDestroy() {
        detachView();
    }

    public void destroy() {
        onDestroy();
    }

    /** Called by a Dagger layout when it lets its presenter go. */
    public void release() {
        onDestroy();
    }
}
