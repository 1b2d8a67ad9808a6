package com.selterel.tga.clean.event;

/**
 * A bus event no one posts: the base screens subscribe to it so that every screen has a
 * subscriber method when it registers on the bus.
 */
public class ActivityEvent2 {
}
