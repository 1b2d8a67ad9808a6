/*
 * Game lottery result. It holds the winning user and the boxes won, and implements
 * HeadLineManager.HeadLine. The message comes from the inherited entity field. Room name, room id
 * and style are all null and the VIP type is 0, so it offers no room link or VIP styling.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.view.HeadLineManager;

import java.util.List;

/**
 * 游戏抽奖信息
 */
@SuppressWarnings("unused")
public class RollBoxRecord extends ChatMessageRecord implements HeadLineManager.HeadLine {
    public SimpleUserChatRecord user;
    public List<BoxAward> box;// 抽到的宝箱

    /**
     * One awarded box, with its count, name, icon and type.
     */
    public static class BoxAward {
        public int count;
        public String name; // 宝箱名字
        public String icon;// 宝箱图标
        public int type;// 类型
    }

    @Override
    public CharSequence getHeadLineMsg() {
        return entity == null ? "" : entity;
    }

    @Override
    public String getRoomName() {
        return null;
    }

    @Override
    public String getRoomId() {
        return null;
    }

    @Override
    public String getStyle() {
        return null;
    }

    @Override
    public int getVipType() {
        return 0;
    }
}
