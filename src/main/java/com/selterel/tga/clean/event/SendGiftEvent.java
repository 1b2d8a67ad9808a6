package com.selterel.tga.clean.event;

/**
 * A gift was sent from the room; the full-screen rank list closes on it.
 */
public class SendGiftEvent {
}
