package com.selterel.tga.clean.base.rx;

import androidx.appcompat.app.AppCompatActivity;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity base that ends the Rx work it was handed when it is destroyed.
 */
public abstract class RxAppCompatActivity extends AppCompatActivity {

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
