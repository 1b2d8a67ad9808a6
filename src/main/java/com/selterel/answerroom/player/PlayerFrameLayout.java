/*
 * Hosts an LzPlayer inside a frame layout and acts as the PlayerView for LivePlayPresenter,
 * passing loading, retry, end and position events on to a PlayerViewListener. getLiveStream either
 * resumes the existing player, if the last activity pause was less than resumeThresholdMs ago, or
 * asks the presenter for a fresh URL. The presenter's answer comes back through
 * onPlayerConfigReady and onDefinitionReady, which creates the player on first use and starts it.
 * The canPlay flag blocks new starts and stops playback when it is cleared. A lifecycle event
 * registered in initView records pause times and triggers getLiveStream on resume, and onDestroy
 * releases the player and unregisters that event.
 */
package com.selterel.answerroom.player;

import androidx.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;

import com.selterel.livearch.layout.frame.MvpFrameLayout;
import com.selterel.livecore.domain.entity.config.PlayerConfig;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.LzPlayerInit;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.playproxy.event.LzPlayerEvent;
import com.selterel.playproxy.event.PlayerEvent;
import com.selterel.utils.android.LogUtil2;

public class PlayerFrameLayout extends MvpFrameLayout<LivePlayPresenter> implements PlayerView {

    /**
     * Null until the first playDefinition, which creates it through ensurePlayer.
     */
    private LzPlayer player;
    /**
     * Set by onPlayerConfigReady; while it is null, the three cache options in playDefinition all
     * stay at 1.
     */
    private PlayerConfig.LzPlayerConfig playerConfig;
    /**
     * While false, getLiveStream returns at once and a video that becomes prepared is stopped.
     */
    private boolean canPlay = true;//是否允许播放
    private PlayerViewListener viewListener;
    /**
     * Example: after a pause at time t, returning at t+3000 resumes the player, while returning at
     * t+6000 requests a new URL.
     */
    private long resumeThresholdMs = 5000;//视频暂停恢复播放的间隔阈值
    /**
     * Starts at 0, so the first getLiveStream finds the gap far above the threshold and asks the
     * presenter.
     */
    private long lastPauseTimeMs = 0;

    public PlayerFrameLayout(Context context) {
        super(context);
    }

    public PlayerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected LivePlayPresenter createPresenter(LifecycleRegistry lifecycle) {
        return new LivePlayPresenter(getLifecycle(), this);
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        LzPlayerInit.getInstance().registPlayerEvent(getActivityLifecycleEvent());
    }

    /**
     * Creates and configures the player once and returns the same instance on later calls; the
     * listener is set before createPlayer.
     */
    private LzPlayer ensurePlayer(){
        if(player == null){
            player = new LzPlayer(getContext());
            player.setPlayerListener(playerListener);
            Config config = new Config.Builder()
                    .setRootView(this)
                    .setPlayerType(5)
                    .build();
            player.createPlayer(config);
            player.setDisplayAspectRatio(2);
        }

        return player;
    }

    public void setOnPlayerViewListener(PlayerViewListener listener){
        this.viewListener = listener;
    }

    /**
     * Passes the id to the presenter, then tries to play at once, subject to canPlay and the
     * resume window.
     */
    public void setRoomId(int roomId){
        if(presenter != null){
            presenter.setRoomId(roomId);
        }
        getLiveStream();
    }

    public void getLiveStream(){
        if(!canPlay){
            return;
        }

        // Within the window with no player yet, nothing is resumed and no fetch is made.
        if(System.currentTimeMillis() - lastPauseTimeMs < resumeThresholdMs){
            if(player != null){
                player.resume();
            }
        } else if(presenter != null){
            presenter.requestLiveStream();
        }
    }

    /**
     * Builds the options anew on every call, so a config that arrives later affects only the next
     * start.
     */
    public void playDefinition(DefinitionList.Definition definition) {
        LzPlayer pl = ensurePlayer();
        if(pl != null){
            AVOptions options = new AVOptions();
            options.setInteger("mediacodec", 1);
            options.setInteger("get_msg", 1);
            int bAutoAdjustCacheTime = 1;//先默认开启
            int minAutoAdjustCacheTime = 1;
            int maxAutoAdjustCacheTime = 1;
            if (null != playerConfig) {
                // The options accept only integers, so the boolean is sent as 1 or 0.
                bAutoAdjustCacheTime = playerConfig.getBAutoAdjustCacheTime() ? 1 : 0;
                minAutoAdjustCacheTime = playerConfig.getMinAutoAdjustCacheTime();
                maxAutoAdjustCacheTime = playerConfig.getMaxAutoAdjustCacheTime();
            }
            options.setInteger("auto_adjust_cache_time", bAutoAdjustCacheTime);
            options.setInteger("min_auto_adjust_cache_time",minAutoAdjustCacheTime);
            options.setInteger("max_auto_adjust_cache_time", maxAutoAdjustCacheTime);

            pl.setAVOptions(options);

            PlayerSource source = new PlayerSource();
            source.setUrl(definition.getUrl());

            pl.start(source);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LogUtil2.debug("PlayerFrameLayout-onDestroy");

        // Releases the player first, then unregisters the lifecycle event, if it was created, from
        // the LzPlayerInit singleton.
        if(player != null){
            player.release();
        }

        if(lifecycleEvent != null){
            LzPlayerInit.getInstance().unRegistPlayerEvent(lifecycleEvent);
        }
    }

    public void stopPlayer() {
        if(player != null){
            player.stop();
        }
    }

    @Override
    public void onDefinitionReady(DefinitionList.Definition definition) {
        playDefinition(definition);
    }

    /**
     * Reached from presenter errors other than PlayException and from player errors and finishes;
     * it clears loading and lets the listener decide how to retry.
     */
    @Override
    public void init() {
        setLoading(false);
        if(viewListener != null){
            viewListener.onRetry();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if(viewListener != null){
            viewListener.setLoading(isLoading);
        }
    }

    /**
     * Called by the presenter on WS_LIVE_END; unlike reload(true), it does not notify
     * viewListener.onLiveEnded.
     */
    @Override
    public void onLiveEnded() {
        setLoading(false);
        stopPlayer();
    }

    @Override
    public void onPlayerConfigReady(PlayerConfig.LzPlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    /**
     * Setting true does not start playback; a later getLiveStream is needed.
     */
    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
        if (!canPlay) {
            stopPlayer();
            if(presenter != null){
                presenter.cancelRequest();//取消请求
            }
        }
    }

    public boolean isPlaying(){
        return player != null && player.getState() != null && player.getState().getplayerstate() == 2;
    }

    /**
     * Turns player callbacks into view updates and PlayerViewListener calls.
     */
    OnPlayerListener playerListener = new OnPlayerListener(){

        @Override
        public void onVideoPrepared(Bundle data) {
            super.onVideoPrepared(data);
            if(viewListener != null){
                viewListener.onVideoPrepared();
            }
            // The black background is set only once a video has been prepared.
            setBackgroundColor(Color.BLACK);
            setLoading(false);
            // canPlay may have been cleared while the stream was preparing, so the prepared video
            // is stopped at once.
            if (!canPlay) {
                stopPlayer();
            }
        }

        @Override
        public void onInfo(int info, Object obj) {
            super.onInfo(info, obj);
            switch (info) {
                case 701://开始缓冲
                    setLoading(true);
                    break;
                case 702://缓冲结束
                    setLoading(false);
                    break;
                case 10005://播放进度更改
                    // For this code the player supplies the position as a Long in milliseconds.
                    long playTimeMs = (Long) obj;
                    if(viewListener != null){
                        viewListener.onPositionChanged(playTimeMs);
                    }
                    break;

            }
        }

        @Override
        public void onError(PlayerError error) {
            super.onError(error);
            init();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            init();
        }

        @Override
        public void reload(boolean showLogo) {
            super.reload(showLogo);
            if (!showLogo) {
                getLiveStream();
            } else {
                if(viewListener != null){
                    viewListener.onLiveEnded();
                }
            }
        }
    };

    /**
     * Implemented by the host to show loading, react to the first prepared frame, retry after
     * errors, handle the end of the live and track position.
     */
    public interface PlayerViewListener{
        void setLoading(boolean isLoading);
        void onVideoPrepared();
        void onRetry();
        void onLiveEnded();
        void onPositionChanged(long timeMs);
    }
    /**
     * Created lazily by getActivityLifecycleEvent and kept so that onDestroy can unregister the
     * same instance.
     */
    PlayerEvent lifecycleEvent;

    PlayerEvent getActivityLifecycleEvent(){

        if (lifecycleEvent == null) {
            // Captures the player field as it is at creation time.
            lifecycleEvent = new LzPlayerEvent(getContext(), player) {
                @Override
                public void resume() {
                    LogUtil2.debug("PlayerFrameLayout-后台回前台");
                    // Whether this resumes or refetches depends on lastPauseTimeMs, which onPause
                    // sets.
                    getLiveStream();
                }

                @Override
                public void onPause() {
                    super.onPause();
                    lastPauseTimeMs = System.currentTimeMillis();
                }
            };
        }
        return lifecycleEvent;
    }
}
