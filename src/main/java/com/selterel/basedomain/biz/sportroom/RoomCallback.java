package com.selterel.basedomain.biz.sportroom;

/**
 * What a sports room's page may ask of its room: the room shown.
 */
public interface RoomCallback {

    int getRoomId();
}
