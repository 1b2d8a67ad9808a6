/*
 * Implements PlayerProxy by passing each call to one current backend, with a guard for when none
 * exists, and by turning the backend's events into OnPlayerEventListener callbacks. init must come
 * first, because the backend and its view are built with the stored context. createPlayer then
 * records the config and progress view, obtains a backend and registers the internal bridge
 * listener. The progress view is shown on start and on buffering start, and hidden on prepared and
 * buffering end. The last source given to start is kept so resetStart can play it again.
 */
package com.selterel.playproxy.proxy;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.playproxy.OnPlayerEventListener;
import com.selterel.playproxy.PlayerProxy;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.player.NativePlayer;
import com.selterel.playproxy.player.base.ILzMediaPlayer;
import com.selterel.playproxy.player.base.LzPlayerListener;
import com.selterel.playproxy.reconnection.RetryManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 不管底层是ksyplayer sdk或者手机自带的player，都需要继承该接口，按照统一的接口出来
 * 避免造成播放器变幻而带来大的改动，方便上层操作
 */

public class DefPlayerProxyFactory implements PlayerProxy {

    /**
     * 内部原始播放器接口
     */
    protected ILzMediaPlayer livePlayer;

    /**
     * Set by init and handed to each backend this class creates.
     */
    protected Context context;

    /**
     * 缓存对象，（支持任务播放器对象切换时保存起来）
     */
    protected Map<Integer,ILzMediaPlayer> mediaPlayerMap = new HashMap<>();
    protected String TAG = "PlayerProxy";
    /**
     * 播放器事件监听
     */
    protected OnPlayerEventListener playerListener;

    private Config config;

    /**
     * Taken from the config and may be null; every visibility change goes through
     * showProgressView.
     */
    private View progressView;

    /**
     * The last source passed to start(source), replayed by resetStart.
     */
    private PlayerSource playerSource;

    @Override
    public void init(Context context) {
        this.context = context;
        log("_init_ "+ context + "[" + Build.CPU_ABI + "]");
    }

    @Override
    public void setAVOptions(AVOptions avOptions) {
        // Dropped when no backend exists yet, so options must be set after createPlayer.
        if (livePlayer != null){
            livePlayer.setAVOptions(avOptions);
        }
    }

    @Override
    public void createPlayer(Config config) {
        this.config = config;
        // The type is read, but the overload below builds the same backend whatever its value.
        int playerType = config.getPlayerType();
        progressView = config.getProgressView();
        livePlayer = createPlayer(playerType);
        if (livePlayer != null){
            livePlayer.createPlayer(config);
            // Registered after the backend's createPlayer. Events fired before this point find a
            // null listener and are dropped.
            livePlayer.setLzPlayerListener(lzPlayerListener);
        }
    }

    @Override
    public Config getConfig() {
        return config;
    }

    public ILzMediaPlayer createPlayer(int playerType){
        if (livePlayer != null){
            // On a second call the same cached NativePlayer is released and then returned.
            // createPlayer(Config) then gives it a fresh VideoView.
            livePlayer.release();
        }
        // Every type maps to key 0 and a NativePlayer.
        ILzMediaPlayer player = mediaPlayerMap.get(0);
        if (player == null) {
            player = new NativePlayer(context);
            mediaPlayerMap.put(0, player);
        }
        return player;
    }

    @Override
    public void start() {
        if (livePlayer != null){
            // Shown before starting; it stays visible until a prepared or buffering-end event
            // hides it.
            showProgressView(true);
            livePlayer.start();
        }
    }

    private void showProgressView(boolean show){
        if (progressView != null){
            progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void resetStart() {
        // Does nothing until start(source) has run once with a backend present.
        if (livePlayer != null && playerSource != null){
            start(playerSource);
        }
    }

    @Override
    public void start(PlayerSource playerSource) {
        if (livePlayer != null){
            showProgressView(true);
            // The source is remembered only when a backend exists to start it.
            this.playerSource = playerSource;
            livePlayer.start(playerSource);
        }
    }

    @Override
    public void seekTo(long ms) {
        if (livePlayer != null){
            livePlayer.seekTo(ms);
        }
    }

    @Override
    public void stop() {
        if (livePlayer != null){
            livePlayer.stop();
        }
    }

    @Override
    public long getDuration() {
        // Returns 0 when there is no backend.
        return livePlayer == null ? 0 : livePlayer.getDuration();
    }

    @Override
    public long getCurrentPostion() {
        return livePlayer == null ? 0 : livePlayer.getCurrentPostion();
    }

    @Override
    public void suspend() {
        if (livePlayer != null){
            livePlayer.suspend();
        }
    }

    @Override
    public void recover() {
        if (livePlayer != null){
            livePlayer.recover();
        }
    }

    @Override
    public void pause() {
        if (livePlayer != null){
            livePlayer.pause();
        }
    }

    @Override
    public void resume() {
        if (livePlayer != null){
            livePlayer.resume();
        }
    }

    @Override
    public void onPause() {
        if (livePlayer != null){
            livePlayer.onPause();
        }
    }

    @Override
    public void onStop() {
        if (livePlayer != null){
            livePlayer.onStop();
        }
    }

    @Override
    public boolean isPlaying() {
        return livePlayer != null && livePlayer.isPlaying();
    }

    @Override
    public void setAudioMute() {
        if (livePlayer != null){
            livePlayer.setAudioMute();
        }
    }

    @Override
    public void setAudioUnMute() {
        if (livePlayer != null){
            livePlayer.setAudioUnMute();
        }
    }

    @Override
    public boolean isMute() {
        return livePlayer != null && livePlayer.isMute();
    }


    @Override
    public void setDisplayOrientation(int orientation) {
        if (livePlayer != null){
            livePlayer.setDisplayOrientation(orientation);
        }
    }

    @Override
    public int getDisplayOrientation() {
        return livePlayer == null ? 0 :livePlayer.getDisplayOrientation();
    }

    @Override
    public void setDisplayAspectRatio(int ratio) {
        if (livePlayer != null){
            livePlayer.setDisplayAspectRatio(ratio);
        }
    }

    @Override
    public void release() {
        if (livePlayer != null){
            livePlayer.release();
        }
    }

    @Override
    public void setPlayerListener(OnPlayerEventListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public String getVersion() {
        // Returns the text "null" rather than a null reference when there is no backend.
        return livePlayer == null ? "null" : livePlayer.getVersion();
    }

    @Override
    public RetryManager createRetryManager() {
        // No retry manager is offered; callers get null.
        return null;
    }

    @Override
    public void log(String msg) {
        Log.d(TAG, msg);
    }

    @Override
    public boolean eableBackgroundPlay(boolean open) {

        // Returns false without a backend. The base implementation also returns false after
        // storing the flag, so the result is false for the native backend.
        return livePlayer != null && livePlayer.eableBackgroundPlay(open);
    }

    @Override
    public int mediaCodec() {
        return livePlayer == null ? 0 : livePlayer.mediaCodec();
    }

    @Override
    public ILzMediaPlayer getMediaPlayer() {
        return livePlayer;
    }

    @Override
    public void setRootView(ViewGroup rootView) {
        if (livePlayer != null){
            livePlayer.setRootView(rootView);
        }
    }

    /**
     * Bridges the backend's events to the outer listener, adjusting the progress view along the
     * way.
     */
    private LzPlayerListener lzPlayerListener = new LzPlayerListener() {
        @Override
        public void onVideoPrepared(Bundle bundle) {
            // The progress view is hidden whether or not an outer listener is set.
            showProgressView(false);
            if (playerListener != null){
                playerListener.onVideoPrepared(bundle);
            }
        }

        @Override
        public void onInfo(int what, Object extra) {
            // All handling sits inside this check. With no outer listener, buffering info does not
            // toggle the progress view.
            if (playerListener != null){
                if (progressView != null){
                    switch (what){
                        // Rendering start changes nothing here; it is only forwarded below.
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            showProgressView(true);
                            break;
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            showProgressView(false);
                            break;
                    }
                }
                // Every code the backend sends is forwarded, including codes the switch does not
                // match.
                playerListener.onInfo(what,extra);
            }

        }

        @Override
        public void onError(PlayerError e) {
            if (playerListener != null){
                playerListener.onError(e);
            }
        }

        @Override
        public void onFinish() {
            if (playerListener != null){
                playerListener.onFinish();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (playerListener != null){
                playerListener.onVideoSizeChanged(width,height);
            }
        }
    };
}
