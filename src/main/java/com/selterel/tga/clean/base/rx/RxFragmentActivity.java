package com.selterel.tga.clean.base.rx;

import androidx.fragment.app.FragmentActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * FragmentActivity base that ends the Rx work it was handed when it is destroyed.
 */
public abstract class RxFragmentActivity extends FragmentActivity {

    private final CompositeSubscription lifecycleSubscriptions = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        lifecycleSubscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        lifecycleSubscriptions.clear();
        super.onDestroy();
    }
}
