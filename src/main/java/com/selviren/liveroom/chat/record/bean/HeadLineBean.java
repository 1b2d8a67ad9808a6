/*
 * Headline record for gifts, prop use and similar broadcasts. It implements
 * HeadLineManager.HeadLine so the headline view can read its message, room and VIP type. The
 * message text in msg is built elsewhere, and the style is always "HeadLine_GoRoom".
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.record.PrettyNumRecord;
import com.selviren.liveroom.view.HeadLineManager;

/**
 * 头条
 * 包括winner broadcast goRoom
 * <p>
 * 送礼
 * <p>
 * 用道具
 */

public final class HeadLineBean extends ChatMessageRecord implements HeadLineManager.HeadLine {

    public SimpleUserChatRecord user;           //用户信息
    public String number;                       //礼物数量
    public String position;                     //礼物的位置
    public String hostName;                     //主播名字
    public String roomName;                         //主播房间名字
    public String roomId;
    public String roomDomain;
    public String roomGameId;
    public String itemType;                     //礼物的itemname
    public String moneyCost;                    //礼物花费的经验值
    public String sale;                         //打折
    public String title;
    public boolean isInteractive;

    /**
     * Prebuilt display text. It is exposed through getHeadLineMsg, which substitutes "" for null.
     */
    public CharSequence msg;

    public PrettyNumRecord hostPrettyNumber;

    /**
     * Returns the parsed sale value. A null or malformed string such as "9." falls back to 10.
     */
    public double getSale() {
        if (sale != null && sale.matches("\\d+|\\d+[.]\\d+")) {
            return Double.valueOf(sale);
        }
        return 10;
    }

    @Override
    public CharSequence getHeadLineMsg() {
        return msg == null ? "" : msg;
    }

    /**
     * Returns roomName, not roomDomain.
     */
    @Override
    public String getRoomName() {
        return roomName;
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    @Override
    public String getStyle() {
        return "HeadLine_GoRoom";
    }

    /**
     * Reads the VIP type from user, so user must be set before the headline is shown.
     */
    @Override
    public int getVipType() {
        return user.getVipType();
    }

    public void setHostPrettyNumber(PrettyNumRecord hostPrettyNumber) {
        this.hostPrettyNumber = hostPrettyNumber;
    }

    public PrettyNumRecord getHostPrettyNumber() {
        return hostPrettyNumber;
    }
}
