/*
 * Contract that every backend meets so the proxy can drive any of them the same way. The expected
 * order is createPlayer with a Config, then setLzPlayerListener, then start. setRootView can move
 * the view later, and release ends playback until the backend is set up again.
 */
package com.selterel.playproxy.player.base;

import android.view.ViewGroup;

import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerSource;

/**
 * 播放器接口，不管底层是ksyplayer sdk或者手机自带的player，都需要继承该接口，按照统一的接口出来
 * 避免造成播放器变幻而带来大的改动，方便上层操作
 */

public interface  ILzMediaPlayer{

     /**
      * 初始化播放器参数
      */
     void setAVOptions(AVOptions avOptions);

     /**
      * Moves the player view into a new root. The base implementation needs the config from
      * createPlayer.
      */
     void setRootView(ViewGroup rootView);

     /**
      * Receives prepared, info, error, finish and size-change events from the backend.
      */
     void setLzPlayerListener(LzPlayerListener playerListener);

     int getDisplayOrientation();

     /**
      * 父类要用到
      */
     void createPlayer(Config config);

     /**
      * 开始播放
      */
     void start();

     /**
      * 开始播放
      */
     void start(PlayerSource playerSource);

     /**
      * seek操作
      * @param ms  毫秒
      */
     void seekTo(long ms);

     /**
      * 停止播放
      */
     void stop();

     /**
      * 播放器能够真正停止播放，必须要用户重新设置播放参数才行
      */
     void release();

     /**
      * 挂起，跟pause效果类似
      */
     void suspend();

     /**
      * 恢复
      */
     void recover();

     /**
      * 暂停
      */
     void pause();

     /**
      * 继续从暂停处播放
      */
     void resume();

     /**
      * Host lifecycle hooks, kept apart from pause and stop; the native backend leaves both empty.
      */
     void onPause();

     void onStop();


     /**
      * 是否在播放中
      */
     boolean isPlaying();

     /**
      * 静音
      */
     void setAudioMute();

     void setAudioUnMute();

     boolean isMute();


     /**
      * 播放时长
      */
     long getDuration();

     /**
      * In the native backend this is milliseconds, the same unit seekTo takes.
      */
     long getCurrentPostion();

     /**
      * 设置纵横比
      */
     void setDisplayAspectRatio(int ratio);


     /**
      * The base class only stores this value; the native backend does not apply it to the view.
      */
     void setDisplayOrientation(int orientation);


     /**
      * A short backend name, such as "android_player" for the native backend.
      */
     String getVersion();

     /**
      * 是否可用后台播放
      */
     boolean eableBackgroundPlay(boolean open);


     /**
      * 是否硬解码
      */
     int mediaCodec();

}
