/*
 * Lets the host read a player's Context and have it stop, pause, resume or toggle background play.
 */
package com.selviren.liveroom.protocol;

import android.content.Context;

/**
 * 播放器的生命周期
 * 上下文
 * 停止拉流
 * 开启关闭后台播放
 */
public interface YoyoVideoPlayerLifecycleEvent  {
    Context context();
    //停止拉流
    void onStop() ;

    void eableBackgroundPlay(boolean enable);

    void paused();

    void resumed();
}
