package com.selterel.tga.clean.commonlive.giftwindow;

/**
 * The gift panel has (visible true) or no longer has a gift to point at (the birthday gift): the
 * room's gift buttons show or hide their red dot.
 */
public class GiftRedDotEvent {

    public final boolean visible;

    public GiftRedDotEvent(boolean visible) {
        this.visible = visible;
    }
}
