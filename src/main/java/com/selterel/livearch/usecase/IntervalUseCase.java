package com.selterel.livearch.usecase;

import com.selterel.livearch.rx.SafeSubscriber;
import com.selterel.livearch.usecase.callback.IntervalCallback;
import com.selterel.livearch.usecase.request.IntervalRequest;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Ticks every period of its IntervalRequest until stopped (a player's progress polling).
 */
public class IntervalUseCase extends UseCase {

    @Override
    public Observable buildObservable(GiftListRequest request, UseCaseCallback callback) {
        long period = ((IntervalRequest) request).getPeriodMs();
        return Observable.interval(period, period, TimeUnit.MILLISECONDS);
    }

    @Override
    public SafeSubscriber buildSubscriber(GiftListRequest request, UseCaseCallback callback) {
        final IntervalCallback cb = (IntervalCallback) callback;
        return new SafeSubscriber<Long>() {
            @Override
            public void onSafeNext(Long tick) {
                cb.onInterval(tick);
            }
        };
    }

    public void stop() {
        cancel();
    }
}
