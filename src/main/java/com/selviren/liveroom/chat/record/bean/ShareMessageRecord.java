/*
 * Chat record of a share event: the sharing user and the message text.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

public class ShareMessageRecord extends ChatMessageRecord {

	public SimpleUserChatRecord user;
	public String message;
}
