/*
 * Small-horn notice for a user's grade-up, holding the user, new grade and role.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

/**
 * 用户升级到一定级别时的小喇叭提示
 */
public class ChatUpdateGradeRecord extends ChatMessageRecord {
    public SimpleUserChatRecord user;
    public int grade; // 升级到此等级
    public int userType;// 表示主播或者观众, 1为主播
}
