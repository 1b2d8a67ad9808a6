package com.selterel.chat.executor;

/**
 * A scheduled task that can be called off.
 */
public interface Cancelable {
    void cancel();
}
