package com.selterel.livecore.gift;

/**
 * The room's name for the gift panel's event factory (GiftEvent2.GiftEventFactory).
 */
public class GiftEventFactory extends GiftEvent2.GiftEventFactory {
}
