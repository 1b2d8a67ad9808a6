package com.selterel.basedomain.biz.base;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Base of the domain use cases: a subclass builds the Observable of its work and the Subscriber that
 * reports it; execute runs the work on the io scheduler and reports on the main thread. Use cases of
 * each generation pick their own parameter/callback pair (BaseParam/UseCaseCallback,
 * BaseParams/BaseCallback, UseCaseParam/UseCaseCallback) and override that pair's build methods.
 */
public abstract class BaseUseCase {

    /**
     * The repository given at construction; subclasses cast it to the repository they need.
     */
    protected Object repository;
    protected Object dataRepository;

    private Subscription subscription;

    public BaseUseCase(Object repository) {
        this.repository = repository;
        this.dataRepository = repository;
    }

    public Subscriber buildSubscriber(BaseParam params, UseCaseCallback callback) {
        throw new UnsupportedOperationException(getClass().getName() + " takes other parameters");
    }

    public Observable buildObservable(BaseParam params, UseCaseCallback callback) {
        throw new UnsupportedOperationException(getClass().getName() + " takes other parameters");
    }

    public Subscriber buildSubscriber(BaseParams params, BaseCallback callback) {
        throw new UnsupportedOperationException(getClass().getName() + " takes other parameters");
    }

    public Observable buildObservable(BaseParams params, BaseCallback callback) {
        throw new UnsupportedOperationException(getClass().getName() + " takes other parameters");
    }

    public Subscriber buildSubscriber(UseCaseParam params, UseCaseCallback callback) {
        throw new UnsupportedOperationException(getClass().getName() + " takes other parameters");
    }

    public Observable buildObservable(UseCaseParam params, UseCaseCallback callback) {
        throw new UnsupportedOperationException(getClass().getName() + " takes other parameters");
    }

    public Subscription execute(BaseParam params, UseCaseCallback callback) {
        return run(buildObservable(params, callback), buildSubscriber(params, callback));
    }

    public Subscription execute(BaseParams params, BaseCallback callback) {
        return run(buildObservable(params, callback), buildSubscriber(params, callback));
    }

    public Subscription execute(UseCaseParam params, UseCaseCallback callback) {
        return run(buildObservable(params, callback), buildSubscriber(params, callback));
    }

    @SuppressWarnings("unchecked")
    private Subscription run(Observable observable, Subscriber subscriber) {
        unsubscribe();
        subscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        return subscription;
    }

    /**
     * Stops the work started by the last execute, if it is still running.
     */
    public void unsubscribe() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
