package com.selterel.basedomain.biz.sportroom;

public interface RoomCallback {
}
