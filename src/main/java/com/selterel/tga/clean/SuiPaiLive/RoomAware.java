package com.selterel.tga.clean.SuiPaiLive;

import com.selterel.basedomain.entity.LivingRoomInfo;

/**
 * A part of the camera room that starts its own work (chat, viewers, rank, follow state) once the
 * room joined has loaded.
 */
public interface RoomAware {
    void joinRoom(int roomId, LivingRoomInfo roomInfo);
}
