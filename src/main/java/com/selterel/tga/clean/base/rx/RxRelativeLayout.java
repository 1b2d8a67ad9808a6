package com.selterel.tga.clean.base.rx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * RelativeLayout base that ends the Rx work it was handed when it leaves the window.
 */
public abstract class RxRelativeLayout extends RelativeLayout {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public RxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    protected void onDetachedFromWindow() {
        subscriptions.clear();
        super.onDetachedFromWindow();
    }
}
