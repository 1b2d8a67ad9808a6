package com.selterel.tga.clean.event;

/**
 * The room being watched was switched to another one: the room's lists load again for it.
 */
public class SwitchLiveRoomEvent {
}
