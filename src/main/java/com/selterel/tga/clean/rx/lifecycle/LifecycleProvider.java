package com.selterel.tga.clean.rx.lifecycle;

import rx.Observable;

/**
 * Something with a life (a layout) that Rx work can be bound to: the work ends at the given event.
 */
public interface LifecycleProvider<E> {

    <T> Observable.Transformer<T, T> bindUntilEvent(E event);
}
