package com.selterel.tga.clean.base.rx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selterel.tga.clean.rx.lifecycle.LayoutEvent;
import com.selterel.tga.clean.rx.lifecycle.LifecycleProvider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * LinearLayout base that publishes its attach and detach, so Rx work can end with the layout.
 */
public abstract class RxLinearLayout extends LinearLayout implements LifecycleProvider<LayoutEvent> {

    private final BehaviorSubject<LayoutEvent> lifecycleSubject = BehaviorSubject.create();

    public RxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        super.onDetachedFromWindow();
    }
}
