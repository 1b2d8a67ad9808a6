package com.selterel.basedomain.biz.privateroom;

public class PrivateRoomConstants {
}
