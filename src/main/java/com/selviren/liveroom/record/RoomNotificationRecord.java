package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * A notice about a room (gift, combo), shown as a dragon banner that jumps there.
 */
public class RoomNotificationRecord extends BaseRecord {
    private int roomId;
    private int hrefType;
    private String roomName;
    private String username;
    private String avatar;
    private int combo;
    private int number;
    private ChatMessageRecord.UserChatStealthy stealthy;
    private String giftName;

    public int getRoomId() {
        return roomId;
    }

    public int getHrefType() {
        return hrefType;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCombo() {
        return combo;
    }

    public int getNumber() {
        return number;
    }

    public ChatMessageRecord.UserChatStealthy getStealthy() {
        return stealthy;
    }

    public String getGiftName() {
        return giftName;
    }
}
