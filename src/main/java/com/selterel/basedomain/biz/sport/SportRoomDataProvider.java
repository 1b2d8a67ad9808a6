package com.selterel.basedomain.biz.sport;

public class SportRoomDataProvider {
}
