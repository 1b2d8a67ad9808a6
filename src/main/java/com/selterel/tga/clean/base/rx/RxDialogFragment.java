package com.selterel.tga.clean.base.rx;

import androidx.fragment.app.DialogFragment;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * DialogFragment base that ends the Rx work it was handed when its view is destroyed.
 */
public abstract class RxDialogFragment extends DialogFragment {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }
}
