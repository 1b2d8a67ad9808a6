package com.selterel.tga.clean.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * retryWhen handler of the older screens (RxJava 1): retries a failed stream after a growing delay
 * (1 s, 2 s, 3 s ...) up to maxRetries times, telling onRetry before each; a count below one does not
 * retry (as livearch's RetryWithDelay).
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final Action1<Object> onRetry;
    private int retryCount;

    public RetryWithDelay(int maxRetries, Action1<Object> onRetry) {
        this.maxRetries = maxRetries;
        this.onRetry = onRetry;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                if (retryCount < maxRetries) {
                    retryCount++;
                    if (onRetry != null) {
                        onRetry.call(throwable);
                    }
                    return Observable.timer(Math.min(retryCount, 30), TimeUnit.SECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
