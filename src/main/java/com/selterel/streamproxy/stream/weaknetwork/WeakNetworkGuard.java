package com.selterel.streamproxy.stream.weaknetwork;

import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.streamer.StreamCallback2;

/**
 * Watches the streamer's status for a weak network and reports its begin and end as states.
 */
public interface WeakNetworkGuard {

    boolean isHandling();

    void onStreamStatus(boolean streaming, StreamSourceCallback status, StreamCallback2 callback);

    void release();
}
