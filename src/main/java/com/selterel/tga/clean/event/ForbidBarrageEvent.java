package com.selterel.tga.clean.event;

/**
 * Posted when the room forbids barrage; the player view then hides the barrage until the next
 * room info arrives.
 */
public class ForbidBarrageEvent {
}
