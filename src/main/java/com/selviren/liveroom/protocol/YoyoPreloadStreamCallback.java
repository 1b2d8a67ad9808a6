/*
 * Receives preload results: stream data with an old-stream flag, a failure, or a readiness query.
 */
package com.selviren.liveroom.protocol;

public interface YoyoPreloadStreamCallback {

    void onGetStreamData(Object data, boolean oldStream);

    void onGetFailure();

    boolean isPrepared();
}
