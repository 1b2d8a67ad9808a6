package com.selterel.streamproxy.stream.reconnect;

import android.content.Context;

import com.selterel.streamproxy.config.StreamState;
import com.selterel.streamproxy.stream.StreamControl;

/**
 * Restarts a dropped push; the outcome comes back as RECONNECT_SUC or RECONNECT_FAIL.
 */
public interface ReconnectController {

    interface ReconnectCallback {
        void onReconnectState(StreamState state);
    }

    void startReconnect(Context context, StreamControl control, ReconnectCallback callback);

    void release();
}
