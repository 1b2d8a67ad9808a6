package com.selterel.tga.clean.liveroom.base;

import com.selterel.basedomain.entity.clean.RoomIdEntity;

/**
 * What the room screen asks of its presenter: load a room (by id or by its domain key), load its
 * stream and chat line, switch rooms, refresh the player and send a chat message.
 */
public interface PresenterView {

    void loadRoom(int roomId);

    void loadRoomKey(String roomKey);

    void reloadRoomInfo();

    /** The room's stream and chat line, once its info is in. */
    void loadMainData();

    void changeRoom(RoomIdEntity roomIdEntity);

    void refreshPlayerInfo();

    void sendChat(String message);
}
