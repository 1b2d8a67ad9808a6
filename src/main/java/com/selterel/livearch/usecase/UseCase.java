package com.selterel.livearch.usecase;

import com.selterel.livearch.rx.ComposeTransformer;
import com.selterel.livearch.rx.SafeSubscriber;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * One piece of work, usually a request: buildObservable makes the stream, buildSubscriber hands its
 * result to the callback. A new execute cancels the run still in flight.
 */
public abstract class UseCase {

    private Disposable disposable;

    @SuppressWarnings("unchecked")
    public void execute(GiftListRequest request, UseCaseCallback callback) {
        cancel();
        Observable observable = buildObservable(request, callback);
        SafeSubscriber subscriber = buildSubscriber(request, callback);
        if (observable == null || subscriber == null) {
            return;
        }
        disposable = (Disposable) observable.compose(new ComposeTransformer()).subscribeWith(subscriber);
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public void release() {
        cancel();
    }

    public abstract Observable buildObservable(GiftListRequest request, UseCaseCallback callback);

    public abstract SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback);
}
