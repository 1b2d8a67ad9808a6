/*
 * Rob-sofa record holding the user, gift count, time, host name and item type.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 房间内抢沙发记录
 */

public class RobSofaRecord extends ChatMessageRecord {

	public SimpleUserChatRecord user;
	public String number;			  //礼物数量
	public String time;			       //赠送时间
	public String hostName;			//主播名字
	public String itemType;
	
}
