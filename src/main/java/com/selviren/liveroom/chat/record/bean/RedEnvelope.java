package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 房间内红包记录
 */

public class RedEnvelope extends ChatMessageRecord {

	public SimpleUserChatRecord user; 		  // 发红包 的用户
	public SimpleUserChatRecord myUser; 	  // 抢红包 的用户

	/**
	 * money is kept as a string; no arithmetic is done on it here.
	 */
	public String money;			       // 金钱

	public int type; // 红包状态

}
