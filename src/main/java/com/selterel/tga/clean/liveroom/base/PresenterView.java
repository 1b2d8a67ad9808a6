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

    /** The signed-in user's info again (after a sign-in), for the room's panels. */
    void loadUserInfo();

    void loadTasks();

    /** Whether the user follows the room's host. */
    void loadSubState();

    /** The user's balance again (after a purchase), for the gift panel. */
    void refreshBalance();

    void loadVehicleList(com.selterel.lzroom.tab.distinguished.vehicle.VehicleModel vehicleModel);

    void refreshRank(boolean isViewList, boolean refresh);

    /** The user enters (active) or leaves the room. */
    void sendRoomAction(RoomIdEntity roomIdEntity, boolean enter, boolean active);

    void onTabChanged(int tabIndex);

    void showContributeInfo();

    /** Whether the user may give (signed in); else opens the sign-in. */
    boolean checkGiftPermission();

    void openGiftDialog(boolean isOut);
}
