/*
 * Chat message record that carries a title and the user for an accept-interactive notice.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 接受连麦通知
 */
public class AcceptInteractiveRecord extends ChatMessageRecord {

	public String title;
	public SimpleUserChatRecord user;

}
