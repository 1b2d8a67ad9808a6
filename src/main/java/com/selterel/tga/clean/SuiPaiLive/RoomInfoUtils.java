package com.selterel.tga.clean.SuiPaiLive;

import com.selterel.basedomain.entity.LivingRoomInfo;

/** Checks on the camera room's data. */
public class RoomInfoUtils {

    /** No room loaded yet, or one without its id. */
    public static boolean isInvalid(LivingRoomInfo roomInfo) {
        return roomInfo == null || roomInfo.getRoomId() == 0;
    }
}
