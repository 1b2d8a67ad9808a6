package com.trello.rxlifecycle;

import rx.Observable;

/** Stand-in for RxLifecycle 0.x (not served): the transformer that ends a stream with the lifecycle. */
public interface c<T> extends Observable.Transformer<T, T> {
}
