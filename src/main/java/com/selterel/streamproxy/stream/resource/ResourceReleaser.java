package com.selterel.streamproxy.stream.resource;

import com.selterel.basedomain.biz.live.CloseLiveUseCase;
import com.selterel.basedomain.biz.live.LinkMicRequest;
import com.selterel.basedomain.biz.live.LiveRequest;
import com.selterel.basedomain.entity.clean.StartLiveEntity;

import rx.Observable;

/**
 * The live's server side for a stream: starting it, the link-mic requests, the push address.
 */
public interface ResourceReleaser {

    void startLive(StartLiveEntity entity, LiveRequest.LiveRoomCallback callback);

    void requestLinkMic(int status, LinkMicRequest.LinkMicRequestCallback callback);

    boolean isLive();

    /** Ends the live with the exit code. */
    void closeLive(int exitCode, CloseLiveUseCase.CloseLiveCallback callback);

    /** A fresh push address. */
    Observable<String> getStatus();

    boolean isEnabled();

    void release();
}
