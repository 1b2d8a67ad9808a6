package com.selterel.livecore.live;

import android.content.Context;

import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.live.room.RoomViewModel;

/**
 * Reads the room the screen of a context shows.
 */
public final class LiveRoomHelper {

    private LiveRoomHelper() {
    }

    /**
     * The id of the screen's room, 0 when the screen has no room yet.
     */
    public static int getRoomId(Context context) {
        RoomViewModel viewModel = ViewModelProvider.get(context, RoomViewModel.class);
        RoomModel room = viewModel != null ? viewModel.getLiveData().getValue() : null;
        return room != null ? room.getRoomId() : 0;
    }
}
