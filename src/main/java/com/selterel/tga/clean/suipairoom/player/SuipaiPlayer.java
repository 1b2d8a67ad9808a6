package com.selterel.tga.clean.suipairoom.player;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.selterel.basedomain.entity.SuipaiSwitchRoomEntity;
import com.selterel.playproxy.ILivePlayer;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.tga.clean.liveroom.player.PlayerConfig2;

/**
 * The phone-camera room's player: the room's stream on the app's player proxy (LzPlayer, with the
 * player the settings pick), in the room page's video frame. While the mobile-data alert holds the
 * stream (flow paused) nothing starts.
 */
public class SuipaiPlayer {

    private final Context context;
    private LzPlayer player;
    private PlayerListener listener;
    private String url;
    private boolean flowPaused;
    private boolean playing;

    public SuipaiPlayer(Context context) {
        this.context = context;
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    public void attachView(FrameLayout videoFrame) {
        PlayerConfig2 config = new PlayerConfig2();
        player = new LzPlayer(context);
        player.setPlayerListener(new OnPlayerListener() {
            @Override public void onVideoPrepared(Bundle bundle) {
                playing = true;
                if (listener != null) listener.onLoadingChanged(false);
            }

            @Override public void onError(PlayerError error) {
                playing = false;
                if (listener != null) listener.onError(new Exception(String.valueOf(error)));
            }

            @Override public void onFinish() {
                playing = false;
                if (listener != null) listener.onStreamInterrupted();
            }

            @Override public void onVideoSizeChanged(int width, int height) { }

            @Override public void reload(boolean isCancel) {
                if (!isCancel) SuipaiPlayer.this.reload();
            }

            @Override
            public void onInfo(int what, Object extra) {
                if (listener == null) return;
                if (what == ILivePlayer.MEDIA_INFO_BUFFERING_START) listener.onLoadingChanged(true);
                else if (what == ILivePlayer.MEDIA_INFO_BUFFERING_END || what == ILivePlayer.MEDIA_INFO_VIDEO_RENDERING_START) listener.onLoadingChanged(false);
            }
        });
        player.createPlayer(new Config.Builder().setRootView(videoFrame).setPlayerType(config.getPlayerType()).build());
        player.setAVOptions(new AVOptions().setInteger("is_video", 1).setInteger("mediacodec", config.isHardwareAccelerated() ? 1 : 0));
    }

    /** Plays the room's stream in place of the one playing. */
    public void switchStream(SuipaiSwitchRoomEntity entity) {
        url = entity.getStreamUrl();
        startPlay();
    }

    public void startPlay() {
        if (player == null || flowPaused || TextUtils.isEmpty(url)) return;
        player.start(new PlayerSource().setUrl(url));
    }

    public void reload() {
        startPlay();
    }

    public void stop() {
        playing = false;
        if (player != null) player.stop();
        if (listener != null) listener.onStop();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setFlowPaused(boolean flowPaused) {
        this.flowPaused = flowPaused;
    }

    public void resume() {
        if (player != null) player.resume();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    public void release() {
        playing = false;
        if (player != null) player.release();
    }

    public interface PlayerListener {
        void onError(Throwable e);

        void onStop();

        void onLoadingChanged(boolean isLoading);

        void onStreamInterrupted();
    }
}
