package com.selterel.tga.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import rx.Subscriber;

/**
 * A subscriber whose callbacks do nothing unless overridden. Made with a host (an activity or a
 * fragment), each item also goes to {@link #onSafeNext(Object)}, but only while the host is
 * alive: the activity not finishing, the fragment added.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    private final Object host;

    public SimpleSubscriber() {
        this.host = null;
    }

    public SimpleSubscriber(Object host) {
        this.host = host;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
        if (isHostAlive()) {
            onSafeNext(t);
        }
    }

    /** An item delivered while the host is alive. */
    public void onSafeNext(T t) {
    }

    boolean isHostAlive() {
        if (host instanceof Activity) {
            return !((Activity) host).isFinishing();
        }
        if (host instanceof Fragment) {
            return ((Fragment) host).isAdded();
        }
        if (host instanceof android.app.Fragment) {
            return ((android.app.Fragment) host).isAdded();
        }
        return true;
    }
}
