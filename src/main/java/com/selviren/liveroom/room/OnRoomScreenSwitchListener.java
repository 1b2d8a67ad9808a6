package com.selviren.liveroom.room;

/**
 * 房间切屏事件
 */
public interface OnRoomScreenSwitchListener {

    /**
     * event
     *
     * @param playMode 是否全屏
     */
    void onPlayMode(boolean playMode);
}
