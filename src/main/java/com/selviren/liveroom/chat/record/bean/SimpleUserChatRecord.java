package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 用户对象实体
 *
 * @see ChatMessageRecord.UserChatRecord
 */
public class SimpleUserChatRecord extends ChatMessageRecord.UserChatRecord {

}
