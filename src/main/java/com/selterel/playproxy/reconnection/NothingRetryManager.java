package com.selterel.playproxy.reconnection;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.PlayerSource;

/**
 * The retry manager of a player that never retries nor reloads (a local file, e.g. an ad video):
 * every source can play, and an error stops there.
 */
public class NothingRetryManager implements RetryManager {

    @Override
    public void init() {
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {
    }

    @Override
    public boolean canPlay(PlayerSource source) {
        return true;
    }

    @Override
    public void reset() {
    }

    @Override
    public void error() {
    }

    @Override
    public void release() {
    }

    @Override
    public void setRetryEvent(RetryEvent retryEvent) {
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
