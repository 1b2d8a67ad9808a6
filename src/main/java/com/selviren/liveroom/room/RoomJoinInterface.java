/*
 * Room join callbacks, adding room info, join, connect and exit steps to ChatJoinCallBack.
 */
package com.selviren.liveroom.room;

import com.selviren.liveroom.chat.server.ChatJoinCallBack;
import com.selviren.liveroom.record.RoomInfoRecord;

public interface RoomJoinInterface extends ChatJoinCallBack{


    void onJoinRoomInfo(RoomInfoRecord record);

    void joinroom();

    void onConnectMsg();

    void onExit();

}
