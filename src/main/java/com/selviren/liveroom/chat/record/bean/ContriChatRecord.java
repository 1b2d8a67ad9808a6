/*
 * Wraps a contribution-list entry as a chat record tagged "type_room_contri_first". Its
 * constructor copies the entry's user fields into a SimpleUserChatRecord.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.module.live.common.contribution.ContriListRecord;

public class ContriChatRecord extends ChatMessageRecord {

	public SimpleUserChatRecord user;
	public ContriListRecord.ContriRecord record;

	public ContriChatRecord(ContriListRecord.ContriRecord record) {
		super();
		this.record = record;
		this.chatType = "type_room_contri_first";
		// With a null record, user stays null.
		if(record != null){
			user = new SimpleUserChatRecord();
			user.setUid(record.userId);
			user.setUsername(record.userName);
			user.setAvatar(record.avatar);
			user.setGrade(record.newGrade);
			user.setVipType(record.vipType);
			// Stealth data is copied only when the entry has it. s is filled after being passed to
			// setStealthy.
			if(record.stealthy != null){
				ChatMessageRecord.UserChatStealthy s = new ChatMessageRecord.UserChatStealthy();
				user.setStealthy(s);
				s.avatar = record.stealthy.avatar;
				s.isHide = record.stealthy.isHide;
				s.nickname = record.stealthy.nickname;
			}
		}
	}

}
