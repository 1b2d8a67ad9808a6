package com.selterel.tga.clean.event;

/**
 * Posted when the user bought a room guard on the guard page.
 */
public class BuyRoomGuardEvent {
}
