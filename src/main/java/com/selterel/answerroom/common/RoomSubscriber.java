package com.selterel.answerroom.common;

import rx.Subscriber;

/**
 * An rx subscriber that hands each value to onSuccess and an error to onFailure.
 */
public class RoomSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable e) {
    }
}
