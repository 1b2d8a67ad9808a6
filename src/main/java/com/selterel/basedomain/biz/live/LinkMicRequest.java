package com.selterel.basedomain.biz.live;

import com.selterel.basedomain.entity.LivingRoomInfo;

/**
 * A link-mic state change of the live (PushStreamUseCase.linkMic).
 */
public interface LinkMicRequest {

    interface LinkMicRequestCallback {
        void onSuccess(LivingRoomInfo roomInfo);

        void onError(Throwable error);
    }
}
