package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * Sender of a gift message; isSport/isSportV2 are the sports-vip marks sent beside the user.
 */
public class GiftUserChatRecord extends ChatMessageRecord.UserChatRecord {
    public String isSport;
    public String isSportV2;
}
