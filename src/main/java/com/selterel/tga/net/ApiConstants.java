package com.selterel.tga.net;

/**
 * Keys the older screens pass between each other.
 */
public class ApiConstants {
    /** int extra: the room a screen is about (the cards send it, the report screen reads it). */
    public static final String ROOM_ID = "room_id";
    public static final String EXTRA_ROOM_ID = ROOM_ID;
    /** int preference: how many notices are waiting (the notice screen clears it). */
    public static final String KEY_NOTICE = "key_notice";
}
