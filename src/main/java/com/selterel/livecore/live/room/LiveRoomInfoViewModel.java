/*
 * Fetches a room's status by id and exposes it as a LiveRoomInfoModel. loadRoomInfo runs
 * RoomStatusUseCase and posts the RoomStatusBean on success. convert, a hook of the base class,
 * casts its input to RoomStatusBean and wraps it in a new model, so any other input type throws
 * ClassCastException.
 */
package com.selterel.livecore.live.room;

import com.selterel.livearch.viewmodel.MapViewModel;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.domain.usecase.callback.RoomStatusCallback;
import com.selterel.livecore.domain.usecase.room.RoomStatusUseCase;
import com.selterel.livecore.domain.usecase.req.RoomRequest;
import com.selterel.livenet.bean.RoomStatusBean;

public class LiveRoomInfoViewModel extends MapViewModel {

    @Override
    protected Object convert(Object o) {
        return createRoomInfo((RoomStatusBean) o);
    }

    protected LiveRoomInfoModel createRoomInfo(RoomStatusBean roomStatus) {
        return new LiveRoomInfoModel(roomStatus);
    }

    /**
     * Data is posted only from onSuccess, so a failed request leaves the current value unchanged.
     */
    public void loadRoomInfo(int roomId){
        new RoomStatusUseCase().execute(new RoomRequest(roomId), new RoomStatusCallback() {
            @Override
            public void onSuccess(RoomStatusBean roomStatus) {
                postData(roomStatus);
            }
        });
    }
}
