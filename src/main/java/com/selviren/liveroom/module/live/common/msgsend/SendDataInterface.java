/*
 * Toast texts for sending, connecting and empty input, shared by implementers.
 */
package com.selviren.liveroom.module.live.common.msgsend;

/**
 * 发送数据管理接口
 */
public interface SendDataInterface {
    String SERVER_TIP = "消息正在发送";
    String CONNECTION_TIP = "聊天服务器正在连接";
    String EMPTY_TIP = "消息不能为空";
}
