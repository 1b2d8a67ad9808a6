/*
 * Backend contract that LzPlayer forwards its calls to. LzPlayerInit builds an implementation by
 * reflection and calls init with a context straight away; LzPlayer then calls createPlayer with a
 * Config and setPlayerListener so events come back to it. isPlaying and resetStart serve the retry
 * callback, which restarts playback only when nothing is playing. createRetryManager supplies the
 * default manager when the Config carries none. getMediaPlayer is read only to log the backend's
 * class name.
 */
package com.selterel.playproxy;

import android.content.Context;
import android.view.ViewGroup;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.base.ILzMediaPlayer;
import com.selterel.playproxy.reconnection.RetryManager;

/**
 * Implementations are instantiated through Class.newInstance, so they need an accessible
 * no-argument constructor.
 */
public interface PlayerProxy {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 创建播放器
     */
    void createPlayer(Config config);

    /**
     * 开始播放
     */
    void start();

    /**
     * 根据playerSource，开始播放
     */
    void start(PlayerSource playerSource);

    /**
     * seekTo position播放
     */
    void seekTo(long position);

    /**
     * 停止播放
     */
    void stop();

    /**
     * 释放
     */
    void release();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * 继续播放
     */
    void resume();

    /**
     * 挂起播放
     */
    void suspend();

    /**
     * 重新加载
     */
    void recover();

    /**
     * 生命周期方法
     */
    void onPause();

    /**
     * 生命周期方法
     */
    void onStop();

    /**
     * 静音
     */
    void setAudioMute();

    /**
     * @return true 静音，false 可听见
     */
    boolean isMute();

    /**
     * 取消静音
     */
    void setAudioUnMute();

    /**
     * Receives the rotation from LzPlayer unchanged.
     */
    void setDisplayOrientation(int rotation);

    int getDisplayOrientation();

    /**
     * Receives one of the ILivePlayer ASPECT_RATIO_* values from LzPlayer unchanged.
     */
    void setDisplayAspectRatio(int mAspectRatio);

    /**
     * 设置事件监听回调
     */
    void setPlayerListener(OnPlayerEventListener playerListener);

    /**
     * 获取当前播放时间
     */
    long getCurrentPostion();

    /**
     * 获取当前视频时长
     */
    long getDuration();

    /**
     * 播放器是否正在播放
     */
    boolean isPlaying();

    /**
     * 重新播放
     */
    void resetStart();

    /**
     * 获取当前配置参数
     */
    Config getConfig();

    /**
     * 获取当前播放器版本
     */
    String getVersion();

    /**
     * 是否使支持后台播放
     */
    boolean eableBackgroundPlay(boolean eable);

    /**
     * 数据解码方式
     */
    int mediaCodec();

    /**
     * 获取重连管理器
     */
    RetryManager createRetryManager();

    /**
     * 配置AVOPtions
     */
    void setAVOptions(AVOptions options);

    /**
     * 获取播放器
     */
    ILzMediaPlayer getMediaPlayer();

    /**
     * 设置播放器RootView,布局父窗口,用来展示debugview
     */
    void setRootView(ViewGroup rootView);

    /**
     * 数据log
     */
    @Deprecated
    void log(String log);
}
