/*
 * Chat record for opening a task box: the user who opened it and the reward strings.
 */
package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.chat.record.ChatMessageRecord;

import java.util.List;

/**
 * 开启任务宝箱
 *
 */
public class TaskBoxRecord extends ChatMessageRecord {

    public SimpleUserChatRecord user;


    public List<String> rewards;
}
