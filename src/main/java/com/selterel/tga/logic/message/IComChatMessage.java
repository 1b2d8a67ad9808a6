package com.selterel.tga.logic.message;

import java.util.Map;

/**
 * 聊天室交互接口
 */

public interface IComChatMessage {

    /**
     * 聊天室基础参数设置
     */
    void setup(Map<String, Object> map);

    /**
     * 发送聊天消息
     * @param msg 消息
     * @return 是否发送
     */
    boolean sendMessage(String msg);

    /**
     * 重连
     * @param isNetWork 是否是网络重连
     */
    void reconnect(boolean isNetWork);

    /**
     * 拉取接收聊天消息
     */
    void pullMessage(Object o);

    /**
     * 退出释放
     */
    void release();

    /**
     * 获取全局滚屏信息
     * @param mRoomId 房间id
     * @param currentNum 当前直播人数
     */
    void getGloableChat(int mRoomId, int currentNum);
}
