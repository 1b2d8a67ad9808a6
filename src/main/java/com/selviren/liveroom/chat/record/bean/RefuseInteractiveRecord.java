/*
 * Notice that a user refused an interactive invite, with invite id and topic.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 拒绝连麦通知
 */

public class RefuseInteractiveRecord extends ChatMessageRecord {

	public int inviteId;
	public String hostInteractiveTitle; // 主播互动主题
	public SimpleUserChatRecord userInfo;// 拒绝该次连麦的用户
	

}
