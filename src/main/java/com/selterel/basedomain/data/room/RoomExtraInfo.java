package com.selterel.basedomain.data.room;

/**
 * What the phone-camera room keeps of the room being watched beside its info: its title and cover
 * (cleared when the stream switches) and the user first in its contribution rank.
 */
public class RoomExtraInfo {
    public static String roomTitle = "";
    public static String roomCover = "";
    public static String topUserId = "";
}
