/*
 * Data part that can reach the Room it belongs to.
 */
package com.selviren.liveroom.room;

import com.selviren.liveroom.room.base.Data;

/**
 * RoomMVP  Data  Interface
 *
 */
public interface RoomData extends Data{

    Room getRoom();
}
