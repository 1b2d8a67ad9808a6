/*
 * Chat record of a chat-ban toggle: whether the ban is on, who performed it and which user it
 * targets.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 *
 * 禁言、杀言
 */
public class ToggleRecord extends ChatMessageRecord {

	public boolean isEnable;

	// 操作者
	public SimpleUserChatRecord operator;
	// 被操作着.
	public SimpleUserChatRecord touser;

}
