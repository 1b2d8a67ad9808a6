package com.selviren.liveroom.protocol;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 *    视频播放器能力
 */
public interface YoyoVideoView {

     /**
      * Stops playback; destory is a separate teardown call.
      */
     void stop();

    /**接口回调
     *  1. netError Listener
     *  2. onPlayerVideoPrepared
     */
    interface Listener {
        //定义video状态
        int VIDEO_STATE_NO_WIFI = -1;
        /**
         * Error codes are negative and the not-alive state is positive; onError receives these
         * values, so each must stay distinct.
         */
        int VIDEO_STATE_ERROR = -2;
        int VIDEO_STATE_NOT_ALIVE = 1;


        void onVideoPrepared();
        void onCompletion();

        /**
         * 视频加载中(stream not exists 或者正在推流)
         * @param visable
         */
        void onVideoBuffer(boolean visable);


        /**
         * 播放错误
         * @param state
         */
        void onError(int state);

        /**
         * 视频大小变化
         * @param videoWidth
         * @param videoHeight
         */
        void onSizeChanged(int videoWidth, int videoHeight);

        /**
         * 重连
          * @param mp3Bg
         */
        void reload(boolean mp3Bg);
        /**
         * Returns a boolean, unlike reload, which returns nothing.
         */
        boolean reloadStream() ;

    }

    /**
     * 设置是否启用p2p
     * @param isP2P
     */
    void setP2PEnable(boolean isP2P);
    /**
     * Set the listener before start so that prepare and error events reach it.
     */
    void setListener(Listener listener);


    void start(String url);

    /**
     * Accepts the Object that YoyoPreloadStreamCallback.onGetStreamData receives.
     */
    void startWithStreamData(Object streamData);




    /**
     * Takes several play URLs, while start takes a single url.
     */
    void reload(String[] playUrl);

    void restart(boolean isSound);

    //当隐藏
    void onStop();

    void resume();
    /**
     * 初始化播放器容器
     * @param context
     * @param videoFrame
     * @return
     */
    View initView(Context context, ViewGroup videoFrame);

    void destory();

    //设置直播时旋转角度
    void setRotateDegree(int degree);

    /**
     * Named separately from stop and pause.
     */
    void setStopStream(boolean mStopSteam);

    /**
     * 播放状态
     * @return
     */
    boolean isPlaying();

    void pause();

    /**
     *
     * @param enable  true  开启后台音频模式,  false 关闭音频模式  active
     */
    void eableBackgroundPlay(boolean enable);

    /**
     * Returns the path currently being played.
     */
    String getCurrentPlayPath();
}
