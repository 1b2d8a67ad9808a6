package com.selviren.liveroom.room.video;

import android.view.View;

/**
 * 播放器容器，这个类的设计用来进行播放器View的管理
 */
public interface LivePlayerController {
    /**
     * 将播放器View添加到本容器中，并完成播放器模式的转化
     *
     * @param view 播放器View
     */
    void attachPlayerView(View view);

    /**
     * 从本容器中移除播放器View，并完成播放器模式的转化
     */
    void detachPlayerView();
}
