/*
 * Contract for a retry and network-change policy used by a player, with RetryEvent as the
 * player-side callbacks the policy drives.
 */
package com.selterel.playproxy.reconnection;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.PlayerSource;

/**
 * Describe：重连管理 ，重连，网络变化
 */
public interface RetryManager {
    void init();

    void setAVOptions(AVOptions avOptions);

    boolean canPlay(PlayerSource source);

    void reset();

    void error();

    void release();

    void setRetryEvent(RetryEvent retryEvent);

    boolean canRetry();

    void start();

    void stop();

    /**
     * DefRetryManager calls retryPlay after a delayed retry and reload on a network change.
     */
    interface RetryEvent {
        void retryPlay();

        void reload();

        void reloadCancel();

        void stopPlay();

        void eableFlowTip(boolean enable);
    }
}
