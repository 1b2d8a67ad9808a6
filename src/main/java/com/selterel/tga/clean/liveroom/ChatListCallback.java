package com.selterel.tga.clean.liveroom;

/**
 * 聊天列表页回调给直播间的事件
 */
public interface ChatListCallback {

    /**
     * 聊天列表被活动页遮住/露出
     */
    void onChatListVisibilityChanged(boolean hide);

    /**
     * 活动页要求切换直播间
     */
    void onRoomChanged(String roomId);
}
