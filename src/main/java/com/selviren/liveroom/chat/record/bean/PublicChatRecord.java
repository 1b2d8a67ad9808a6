/*
 * Public chat message with sender, recipient, text, via and a VIP emoji id.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

public class PublicChatRecord extends ChatMessageRecord {

	public String msg;
	public SimpleUserChatRecord from;
	public SimpleUserChatRecord to;
	public String via;
	public String vipEmojiId;                // vip表情的id

}
