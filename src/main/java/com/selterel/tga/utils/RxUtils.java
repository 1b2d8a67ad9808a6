package com.selterel.tga.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/** Runs tasks off the main thread and handles subscriptions. */
public class RxUtils {

    /** A task run on the main thread after a delay; returning true runs it again after the same delay. */
    public interface RxTaskListener {
        boolean onTask();
    }

    private RxUtils() {
    }

    public static void unsubscribeIfNotNull(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /** The given composite, or a new one when it is null or already unsubscribed. */
    public static CompositeSubscription getNewCompositeSubIfUnsubscribed(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }

    /** Runs the task's doInBackground on a worker thread; its result reaches the task on the main thread. */
    public static <T> Subscription executeTask(RxRunnable<T> task) {
        return background(task).subscribe(task);
    }

    /** As {@link #executeTask(RxRunnable)}, started after delayMs. */
    public static <T> Subscription executeTaskDelayed(final RxRunnable<T> task, long delayMs) {
        return Observable.timer(delayMs, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<T>>() {
                    @Override
                    public Observable<T> call(Long ignored) {
                        return background(task);
                    }
                })
                .subscribe(task);
    }

    /**
     * Runs the listener on the main thread after delayMs, and again after each further delayMs
     * while it returns true. Unsubscribing stops it.
     */
    public static Subscription executeTaskDelayed(final long delayMs, final RxTaskListener listener) {
        return Observable.interval(delayMs, delayMs, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(new Func1<Long, Boolean>() {
                    @Override
                    public Boolean call(Long tick) {
                        return !listener.onTask();
                    }
                })
                .subscribe(new rx.Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long aLong) {
                    }
                });
    }

    private static <T> Observable<T> background(final RxRunnable<T> task) {
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return task.doInBackground(task.getParams());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
