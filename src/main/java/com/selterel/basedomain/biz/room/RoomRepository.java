package com.selterel.basedomain.biz.room;

/**
 * The room data source handed to a room's player view (the live room repository).
 */
public interface RoomRepository {
}
