/*
 * Receives the results of joining a room: private room details, the join record, a kick by user
 * id, the user's guard and vehicle identity, and a box countdown.
 */
package com.selviren.liveroom.chat.server;

import com.selviren.liveroom.record.GuardAndVehicleRecord;
import com.selviren.liveroom.record.JoinRoomRecord;
import com.selviren.liveroom.record.PrivateRoom;

public interface ChatJoinCallBack {

    /**
     * 私密房间信息
     *
     * @param privateInfo 私密房间信息
     */
    void getPrivateRoom(PrivateRoom privateInfo);

    void joinRoom(JoinRoomRecord room);

    void kickRoom(long userId);

    void onGetUserIdentity(GuardAndVehicleRecord record);

    void onShowBoxCountDown(int countdown, int boxId);

}
