/*
 * Noble-purchase headline. It keeps a prebuilt headLineChat and hides it from the inherited clone
 * step by clearing it in cloneBefore and restoring it in cloneAfter. getStyle leaves out the
 * go-to-room style for a specific gifted-noble case.
 */
package com.selviren.liveroom.chat.record.bean;

import android.text.TextUtils;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.view.HeadLineManager;

/**
 * 贵族头条消息
 */

public class NobleHeadlineRecord extends ChatMessageRecord implements HeadLineManager.HeadLine {

	public String roomName;
	public int roomId;
	public String roomDomain;
	public String time;
	public String itemType;
	public int nobleLevel;// 贵族类型
	public boolean isBuyNoble;// 是否赠送贵族
	public SimpleUserChatRecord user;
	public boolean renew;
	public SimpleUserChatRecord targetUser;
	public CharSequence headLineChat;// 头条消息

	@Override
	protected Object[] cloneBefore() {
		Object[] objs = new Object[]{
				headLineChat
		};
		// 解决如下子类中的变量 无效问题 将变量clone 后的对象置空
		headLineChat = null;

		return objs;
	}

	@Override
	protected void cloneAfter(ChatMessageRecord o, Object[] properties) {
		super.cloneAfter(o, properties);

		if (o instanceof NobleHeadlineRecord) {
			if (properties != null && properties.length > 0) {
				((NobleHeadlineRecord) o).headLineChat = (CharSequence) properties[0];
				this.headLineChat = (CharSequence) properties[0];
			}
		}

	}

	@Override
	public CharSequence getHeadLineMsg() {
		return headLineChat;
	}

	@Override
	public String getRoomName() {
		return roomDomain;
	}

	/**
	 * Never null. An unset id comes back as "0".
	 */
	@Override
	public String getRoomId() {
		return String.valueOf(roomId);
	}

	@Override
	public String getStyle() {
		if (roomId <= 0 && !TextUtils.isEmpty(roomDomain) && isBuyNoble) {
			return null;
		}
		return "HeadLine_GoRoom";
	}

	@Override
	public int getVipType() {
		return 0;
	}
}
