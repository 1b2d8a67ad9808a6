package com.selterel.tga.clean.commonlive.giftwindow;

/**
 * Whether the gift button shows its red dot (a birthday gift waits in the gift panel). The bars
 * read it as visible or enabled.
 */
public class GiftRedDotEvent {

    public final boolean visible;
    public final boolean enabled;

    public GiftRedDotEvent(boolean visible) {
        this.visible = visible;
        this.enabled = visible;
    }
}
