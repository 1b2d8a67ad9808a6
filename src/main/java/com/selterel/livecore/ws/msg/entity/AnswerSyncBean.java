/*
 * Serializable holder of a question sync message's ids, stage and server time.
 */
package com.selterel.livecore.ws.msg.entity;

import java.io.Serializable;

public class AnswerSyncBean implements Serializable {
    public int mId; // 消息ID
    public int qId; // 题目ID
    public int stage; // 题目阶段
    public long sTime; // 推送服务器时间

}
