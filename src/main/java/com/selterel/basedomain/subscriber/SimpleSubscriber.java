package com.selterel.basedomain.subscriber;

/**
 * A DefaultSubscriber for callers that only handle some of the hooks.
 */
public abstract class SimpleSubscriber<T> extends DefaultSubscriber<T> {
}
