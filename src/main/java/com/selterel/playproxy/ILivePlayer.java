/*
 * Defines the surface a player facade offers to app code: playback control, lifecycle hooks, mute,
 * display orientation and aspect ratio, and queries for duration, position, source, state, config
 * and version. It also holds constants shared between app and backends: aspect-ratio modes,
 * backend player identifiers, string keys for net-status and event bundles, and integer info codes
 * delivered through the listener's onInfo. In LzPlayer, the implementation in this package,
 * createPlayer has to run before playback callbacks and retries work.
 */
package com.selterel.playproxy;

import android.view.ViewGroup;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.state.PlayState;

/**
 * 直播播放器接口
 */

public interface ILivePlayer {
    /**
     * Aspect-ratio modes; one of these is the int handed to setDisplayAspectRatio, which LzPlayer
     * passes to the proxy unchanged.
     */
    int ASPECT_RATIO_ORIGIN = 0; // 原始尺寸
    int ASPECT_RATIO_FIT_PARENT = 1; // 自适应全屏
    int ASPECT_RATIO_PAVED_PARENT = 2; // 铺满全屏
    int ASPECT_RATIO_16_9 = 3; //16:9
    int ASPECT_RATIO_4_3 = 4; //4:3

    /**
     * Identifiers 1 to 9 that tell the supported backend players apart; each value is distinct.
     */
    int PLAYER_TVK = 1;
    int PLAYER_QN = 2;
    int PLAYER_SELF = 3;
    int PLAYER_SELF_LIST = 4;
    int PLAYER_TXCLOUD = 5; //直播
    int PLAYER_TXCLOUD_VOD = 6; //点播
    int PLAYER_HMC = 7;
    int PLAYER_PPLIVE = 8;
    int PLAYER_IJK = 9;

    /*************************** EVT **************************************/
    String NET_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";
    String NET_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";
    String NET_STATUS_VIDEO_FPS = "VIDEO_FPS";
    String NET_STATUS_VIDEO_GOP = "VIDEO_GOP";
    String NET_STATUS_AUDIO_BITRATE = "AUDIO_BITRATE";
    String NET_STATUS_VIDEO_BITRATE = "VIDEO_BITRATE";
    String NET_STATUS_CACHE_SIZE = "CACHE_SIZE";
    String NET_STATUS_CODEC_CACHE = "CODEC_CACHE";
    String NET_STATUS_V_DEC_CACHE_SIZE = "V_DEC_CACHE_SIZE";
    String NET_STATUS_VIDEO_CACHE_SIZE = "VIDEO_CACHE_SIZE";
    String NET_STATUS_CPU_USAGE = "CPU_USAGE";
    String NET_STATUS_SERVER_IP = "SERVER_IP";
    String NET_STATUS_NET_SPEED = "NET_SPEED";
    String NET_STATUS_AUDIO_PLAY_SPEED = "AUDIO_PLAY_SPEED";
    String NET_STATUS_DROP_SIZE = "DROP_SIZE";
    String NET_STATUS_CODEC_DROP_CNT = "CODEC_DROP_CNT";
    String NET_STATUS_SET_VIDEO_BITRATE = "SET_VIDEO_BITRATE";
    String NET_STATUS_PLAYABLE_DURATION = "EVT_PLAYABLE_DURATION";
    String NET_STATUS_AUDIO_INFO = "AUDIO_PLAY_INFO";
    String NET_STATUS_AV_PLAY_INTERVAL = "AV_PLAY_INTERVAL";
    String NET_STATUS_AV_RECV_INTERVAL = "AV_RECV_INTERVAL";
    String NET_STATUS_NET_JITTER = "NET_JITTER";

    /**
     * Keys for the time, message, id and user fields of an event bundle.
     */
    String EVT_TIME = "EVT_TIME";
    String EVT_MSG = "EVT_MSG";
    String EVT_ID = "EVT_ID";
    String EVT_USERID = "EVT_USERID";

    /*****************************MEDIA_INFO****************************************/
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_BUFFERING_BYTES_UPDATE = 503;
    int MEDIA_INFO_UNKNOWN = 1;
    /**
     * When LzPlayer gets this code and has a TimeMonitor, it follows with a second onInfo carrying
     * MEDIA_INFO_PLAYTIME.
     */
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_AUDIO_RENDERING_START = 10002;
    int MEDIA_INFO_VIDEO_GOP_TIME = 10003;
    /**
     * LzPlayer reacts to this code by marking first data on its TimeMonitor, one of the timings
     * later reported with MEDIA_INFO_PLAYTIME.
     */
    int MEDIA_INFO_RENDER_FIRSTDATA = 10004;
    int MEDIA_INFO_TIMESTAMP = 10005;
    /**
     * LzPlayer raises this code itself, with the TimeMonitor's log string as the extra value.
     */
    int MEDIA_INFO_PLAYTIME = 10006;
    int MEDIA_INFO_NET_STATUS = 10008;
    int MEDIA_INFO_TVK_DEFINFO = 10007;
    int MEDIA_INFO_PLAY_WARNING = 10009;

    /**
     * 启动播放
     *
     * @param playerSource 播放器线路数据
     */
    void start(PlayerSource playerSource);

    /**
     * 启动播放
     */
    void start();

    /**
     * 继续播放
     */
    void resume();

    /**
     * seekto 播放
     */
    void seekTo(long position);

    /**
     * 播放停止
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
     * 重载
     */
    void recover();

    /**
     * 挂起播放
     */
    void suspend();

    /**
     * 生命周期方法
     */
    void onPause();

    /**
     * 生命周期方法
     */
    void onStop();

    /**
     * 设置静音
     */
    void setAudioMute();

    /**
     * 取消静音
     */
    void setAudioUnMute();

    /**
     * @return true 静音，false 可听见
     */
    boolean isMute();

    /**
     * LzPlayer passes the rotation to the proxy unchanged.
     */
    void setDisplayOrientation(int rotation);

    /**
     * LzPlayer returns 0 here when it has no proxy.
     */
    int getDisplayOrientation();

    /**
     * Expects one of the ASPECT_RATIO_* values above.
     */
    void setDisplayAspectRatio(int mAspectRatio);


    /**
     * 获取视频时长
     */
    long getDuration();

    /**
     * 获取当前播放时间
     */
    long getCurrentPostion();

    /**
     * 获取当前播放源
     */
    PlayerSource getPlayerSource();

    /**
     * 获取当前播放状态
     */
    PlayState getState();

    /**
     * 获取播放器配置信息
     */
    Config getConfig();

    /**
     * 获取播放器版本号
     */
    String getVersion();

    /**
     * 使能播放器
     */
    void eablePlayer(boolean eablePlayer);

    /**
     * 是否使支持后台播放
     */
    boolean eableBackgroundPlay(boolean eable);

    /**
     * 数据解码方式
     */
    int mediaCodec();

    /**
     * 配置AVOPtions
     */
    void setAVOptions(AVOptions options);

    /**
     * 创建播放器
     */
    void createPlayer(Config config);

    /**
     * 设置播放器RootView,布局父窗口,用来展示debugview
     */
    void setRootView(ViewGroup rootView);
}
