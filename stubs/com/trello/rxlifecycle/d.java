package com.trello.rxlifecycle;

import rx.Observable;

/** Stand-in for RxLifecycle 0.x (not served): binds a stream until the lifecycle reaches an event. */
public final class d {

    private d() {
    }

    public static <T, R> c<T> a(final Observable<R> lifecycle, final R event) {
        final Observable<R> until = lifecycle.takeFirst(e -> e.equals(event));
        return source -> source.takeUntil(until);
    }
}
