/*
 * Lists the player's display states. Each constant has a draw hook that LiveVideoContainer.onDraw
 * calls; its body is empty, so every state draws nothing.
 */
package com.selviren.liveroom.room.video;

import android.graphics.Canvas;

public enum PlayerModel {

    /**
     * 对应的直播间没有播放状态
     */
    VIDEO_REST,
    /**
     * 播放器正常监看的加载过程
     */
    VIDEO_LOADING,
    /**
     * 重试状态
     */
    VIDEO_RETRY_LOADING,
    /**
     * 播放器正在播放
     */
    VIDEO_PLAYING,
    /**
     * 播放器停止
     */
    VIDEO_PAUSE,
    /**
     * 播放失败
     */
    VIDEO_LOADING_FAILED,
    /**
     * 离线直播加载
     */
    OFFLINE_VIDEO_LOADING,
    /**
     * 切换清晰度的缓冲状态
     */
    VIDEO_STREAM_SWITCH
    ;
    public void onDrawPlayerModel(Canvas mCanvas){

    }
}
