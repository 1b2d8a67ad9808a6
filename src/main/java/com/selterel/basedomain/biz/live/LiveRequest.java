package com.selterel.basedomain.biz.live;

import com.selterel.basedomain.entity.LivingRoomInfo;

/**
 * Going live (PushStreamUseCase.startLive): the answer as the start page hears it.
 */
public interface LiveRequest {

    interface LiveRoomCallback {
        /** Live: the room with the address to push to. */
        void onSuccess(LivingRoomInfo roomInfo);

        /** The room is live already (from another device). */
        void onAlreadyLive();

        void onError(int code, Throwable e);
    }
}
