package com.selterel.basedomain.biz;

public class RoomStatusLoader {
}
