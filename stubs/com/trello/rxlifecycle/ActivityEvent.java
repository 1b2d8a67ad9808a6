package com.trello.rxlifecycle;

/** Stand-in for RxLifecycle 0.x (not served): the activity lifecycle events. */
public enum ActivityEvent {
    CREATE, START, RESUME, PAUSE, STOP, DESTROY
}
