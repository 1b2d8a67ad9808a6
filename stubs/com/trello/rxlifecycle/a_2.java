package com.trello.rxlifecycle;

/** Stand-in for RxLifecycle 0.x (not served): a lifecycle provider binding work until an event. */
public interface a_2 {
    <T> c<T> a(ActivityEvent event);
}
