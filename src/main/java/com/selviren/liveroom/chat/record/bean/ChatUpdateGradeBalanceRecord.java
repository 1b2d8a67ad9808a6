/*
 * Small-horn notice sent when a user reaches a grade but lacks enough gifts. It holds the user,
 * their role, and current and next grades.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 用户升级到一定级别时礼物不足的小喇叭提示
 */
public class ChatUpdateGradeBalanceRecord extends ChatMessageRecord {
    public SimpleUserChatRecord user;
    public int userType;// 表示主播或者观众, 1为主播
    public int curGrade;// 当前等级
    public int nextGrade; // 下一等级
    /**
     * Unlike the other counts, this one is stored as a String.
     */
    public String experience;// 还需要的经验值
    public int upgradeItemCount;// 升级所差的贡献值
}
