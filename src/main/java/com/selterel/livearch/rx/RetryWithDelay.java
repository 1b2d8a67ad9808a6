package com.selterel.livearch.rx;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * retryWhen handler: retries a failed stream after a growing delay (1 s, 2 s, 3 s ...) up to maxRetries
 * times; a negative count does not retry.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private int retryCount;

    public RetryWithDelay(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                if (retryCount < maxRetries) {
                    retryCount++;
                    return Observable.timer(Math.min(retryCount, 30), TimeUnit.SECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
