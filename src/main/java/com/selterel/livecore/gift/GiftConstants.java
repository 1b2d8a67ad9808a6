package com.selterel.livecore.gift;

/**
 * Item names of the birthday gifts: the cake first, the card second.
 */
public final class GiftConstants {

    public static final String[] BIRTHDAY_GIFTS = {"birthdaycake", "birthdaycard"};
    public static final String[] GIFT_BIRTH = BIRTHDAY_GIFTS;
    public static final String[] BIRTHDAY_GIFT_NAMES = BIRTHDAY_GIFTS;

    private GiftConstants() {
    }
}
