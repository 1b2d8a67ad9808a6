package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * A chat user made up locally (e.g. the host greeting a viewer), with no extra fields beyond the
 * common user record.
 */
public class ChatPlainRecord extends ChatMessageRecord.UserChatRecord {
}
