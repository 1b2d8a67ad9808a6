package com.selterel.tga.clean.base.rx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selterel.tga.clean.rx.lifecycle.LayoutEvent;
import com.selterel.tga.clean.rx.lifecycle.LifecycleProvider;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * RelativeLayout base that ends the Rx work it was handed when it leaves the window.
 */
public abstract class RxRelativeLayout extends RelativeLayout implements LifecycleProvider<LayoutEvent> {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final BehaviorSubject<LayoutEvent> lifecycleSubject = BehaviorSubject.create();

    public RxRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public <T> Observable.Transformer<T, T> bindUntilEvent(final LayoutEvent event) {
        return source -> source.takeUntil(lifecycleSubject.filter(e -> e == event));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lifecycleSubject.onNext(LayoutEvent.ONATTACHEDTOWINDOW);
    }

    @Override
    protected void onDetachedFromWindow() {
        lifecycleSubject.onNext(LayoutEvent.ONDETACHEDFROMWINDOW);
        subscriptions.clear();
        super.onDetachedFromWindow();
    }
}
