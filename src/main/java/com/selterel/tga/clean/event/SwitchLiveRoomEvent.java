package com.selterel.tga.clean.event;

/**
 * The room screen switched to another room: its tabs and player controls drop what they hold of
 * the old room.
 */
public class SwitchLiveRoomEvent {
}
