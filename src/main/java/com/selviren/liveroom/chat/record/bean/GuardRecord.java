/*
 * Plain chat record for a guard purchase. It holds the buyer, the host name, quantity and guard
 * kinds. Yes/no flags such as isYearGuard and isBuyGuard are kept as Strings, not booleans.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 守护记录
 */

public class GuardRecord extends ChatMessageRecord {

	public SimpleUserChatRecord user;

	public String number;			  //礼物数量
	public String time;			       //赠送时间

	public String hostName;			//主播名字
	public String itemType;		 	          //守护男神/女神
	public String guardType;					  //守护真爱男神/女神
	public String currentBuyGuardType;		      //守护真爱男神/女神
	public String vipType;						//会员type
	public String isYearGuard;					//是否年费守护
	public String isBuyGuard;                   //是否是初次购买守护
	public String isBuyYearGuard;                   //前一个守护是否为年费

	public String isSport;
	public String isSportV2;

	//购买年守护后到期转入原守护   年守护原始天数
	public String buyGuardOriginalDays;

}
