/*
 * Notice that a host's gift buy-back succeeded, with the user, gift name and count.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 主播送礼回购成功
 */
public class PayBackNoticeRecord extends ChatMessageRecord {
	
	public SimpleUserChatRecord user;
	public String giftItemName;							//礼物名称
	public String giftItemCount;						//礼物数量
}
