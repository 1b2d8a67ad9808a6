package com.selterel.tga.clean.base.rx;

import android.app.Service;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Service base that ends the Rx work it was handed when it is destroyed.
 */
public abstract class RxService extends Service {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }
}
