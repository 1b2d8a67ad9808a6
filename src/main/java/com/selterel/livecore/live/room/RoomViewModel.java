/*
 * Turns LiveRoomInfoModel values into RoomModel through the base class's convert hook. Host id,
 * room id, avatar and the from-room flag are copied across.
 */
package com.selterel.livecore.live.room;

import androidx.lifecycle.MutableLiveData;

import com.selterel.livearch.viewmodel.MapViewModel;
import com.selterel.livecore.domain.model.LiveRoomInfoModel;
import com.selterel.livecore.domain.model.RoomModel;

public class RoomViewModel extends MapViewModel {

    @Override
    protected Object convert(Object o) {
        return toRoomModel((LiveRoomInfoModel)o);
    }

    /**
     * A null roomInfo still yields an empty RoomModel instead of null, so a subscriber that checks
     * for null, as the host head presenter does, still gets a room from it.
     */
    protected RoomModel toRoomModel(LiveRoomInfoModel roomInfo){
        RoomModel roomModel = new RoomModel();
        if (roomInfo != null) {
            roomModel.setHostId(roomInfo.getUserId());
            roomModel.setRoomId(roomInfo.getRoomId());
            roomModel.setAvatar(roomInfo.getAvatar());
            roomModel.setFromRoom(roomInfo.isFromRoom());
        }
        return roomModel;
    }

    @Override
    @Deprecated
    public MutableLiveData<RoomModel> getLiveData() {
        return super.getLiveData();
    }
}
