package com.selterel.livearch.rx;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer whose result methods never throw into the stream: an exception in onSafeNext or
 * onSafeError is printed and dropped.
 */
public class SafeSubscriber<T> extends DisposableObserver<T> {

    @Override
    public final void onNext(T t) {
        try {
            onSafeNext(t);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(Throwable e) {
        try {
            onSafeError(e);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    public void onSafeNext(T t) {
    }

    public void onSafeError(Throwable throwable) {
    }
}
