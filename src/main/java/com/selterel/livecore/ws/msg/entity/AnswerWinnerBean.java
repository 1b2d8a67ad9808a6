/*
 * Serializable holder of a winners message: its time, id, bonus and list of winning users.
 */
package com.selterel.livecore.ws.msg.entity;

import java.io.Serializable;
import java.util.List;

public class AnswerWinnerBean implements Serializable{
    public long cTime; //消息时间戳
    public int mId; //消息ID
    public double bonus; //奖励龙币数
    public List<UserBean> userList; //赢家列表
    public class UserBean implements Serializable{
        public String uid;
        public String username;
        public String avatar; //头像
    }
}
