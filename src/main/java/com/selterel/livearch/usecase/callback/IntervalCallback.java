package com.selterel.livearch.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;

/**
 * Hears each tick of an IntervalUseCase (the tick's number from 0) on the main thread.
 */
public abstract class IntervalCallback implements UseCaseCallback {
    public void onInterval(long interval) {
    }
}
