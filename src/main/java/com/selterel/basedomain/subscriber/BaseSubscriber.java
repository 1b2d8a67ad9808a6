package com.selterel.basedomain.subscriber;

/**
 * A DefaultSubscriber for use cases that handle handleNext/handleError.
 */
public abstract class BaseSubscriber<T> extends DefaultSubscriber<T> {
}
