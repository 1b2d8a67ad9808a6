package com.selterel.tga.clean.event;

/**
 * The watching room switches to another room: its tabs reset what they show of the old one.
 */
public class SwitchLiveRoomEvent {
}
