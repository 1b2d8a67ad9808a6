package com.selterel.tga.clean.suipaipush.stream.adapter;

import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.data.StreamSourceCallback;
import com.selterel.streamproxy.stream.weaknetwork.WeakNetworkGuard;
import com.selterel.streamproxy.streamer.StreamCallback2;

/**
 * A push is on a weak network after WEAK_REPORTS status reports in a row under WEAK_BITRATE kbps;
 * the first report above it ends the weak network.
 */
public class WeakNetworkGuardImpl implements WeakNetworkGuard {

    static final int WEAK_BITRATE = 200;
    static final int WEAK_REPORTS = 3;
    private int weakReports;
    private boolean handling;

    @Override
    public boolean isHandling() {
        return handling;
    }

    @Override
    public void onStreamStatus(boolean streaming, StreamSourceCallback status, StreamCallback2 callback) {
        if (!streaming || status == null) {
            return;
        }
        if (status.bitrate < WEAK_BITRATE) {
            if (++weakReports == WEAK_REPORTS) {
                handling = true;
                callback.onStreamState(StreamState.WEAK_NETWORK_BEGIN, status);
            }
        } else {
            weakReports = 0;
            if (handling) {
                handling = false;
                callback.onStreamState(StreamState.WEAK_NETWORK_OVER, status);
            }
        }
    }

    @Override
    public void release() {
        weakReports = 0;
        handling = false;
    }
}
