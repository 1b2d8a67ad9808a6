package com.selterel.basedomain.biz.room;

public class RoomRepository {
}
