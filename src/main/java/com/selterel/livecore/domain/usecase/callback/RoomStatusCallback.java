package com.selterel.livecore.domain.usecase.callback;

import com.selterel.livearch.usecase.UseCaseCallback;
import com.selterel.livenet.bean.RoomStatusBean;

/**
 * Receives the state of a room (live or not, host, counts) when it could be loaded.
 */
public interface RoomStatusCallback extends UseCaseCallback {
    void onSuccess(RoomStatusBean roomStatus);
}
