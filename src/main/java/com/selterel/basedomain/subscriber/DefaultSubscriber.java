package com.selterel.basedomain.subscriber;

import rx.Subscriber;

/**
 * Subscriber whose callbacks all default to doing nothing, so callers override only the hook they
 * need. A value runs down handleNext, onSafeNext, onResult, onSuccess, onNextValue and onData
 * (each default passes it to the next one); an error runs down handleError, onSafeError and
 * onFailure, then onFinished; completion calls onFinished.
 */
public abstract class DefaultSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        onFinished();
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
        onFinished();
    }

    @Override
    public void onNext(T t) {
        handleNext(t);
    }

    public void handleNext(T t) {
        onSafeNext(t);
    }

    public void onSafeNext(T t) {
        onResult(t);
    }

    public void onResult(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        onNextValue(t);
    }

    public void onNextValue(T t) {
        onData(t);
    }

    public void onData(T t) {
    }

    public void handleError(Throwable e) {
        onSafeError(e);
    }

    public void onSafeError(Throwable e) {
        onFailure(e);
    }

    public void onFailure(Throwable e) {
    }

    public void onFinished() {
    }
}
