package com.selterel.tga.utils;

import rx.Subscriber;

/**
 * A task for {@link RxUtils#executeTask(RxRunnable)}: {@link #doInBackground(Object...)} runs on
 * a worker thread with the task's parameters, and its result comes back to onNext on the main
 * thread (then onCompleted); a thrown exception comes to onError. The callbacks do nothing unless
 * overridden.
 */
public abstract class RxRunnable<T> extends Subscriber<T> {

    private Object[] params;

    public RxRunnable() {
        this.params = new Object[0];
    }

    public RxRunnable(Object... params) {
        this.params = params == null ? new Object[0] : params;
    }

    public void setParams(Object... params) {
        this.params = params == null ? new Object[0] : params;
    }

    public Object[] getParams() {
        return params;
    }

    /** The work of the task; the plain task does nothing and gives null. */
    protected T doInBackground(Object... params) throws Exception {
        return null;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }

    /** Listens to a load: its content on success, then completion (also after a failure). */
    public static class SimpleLoadDataListener {
        public void onSuccessLoad(Object content) {
        }

        public void onFailLoad(Throwable e) {
        }

        public void onComplete() {
        }
    }
}
