package com.selterel.tga.clean.liveroom.player;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.selterel.basedomain.biz.room.RoomRepository;
import com.selterel.livenet.bean.DefinitionList;
import com.selterel.playproxy.ILivePlayer;
import com.selterel.playproxy.LzPlayer;
import com.selterel.playproxy.OnPlayerListener;
import com.selterel.playproxy.data.AVOptions;
import com.selterel.playproxy.data.Config;
import com.selterel.playproxy.data.PlayerError;
import com.selterel.playproxy.data.PlayerSource;
import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.player.VideoPlayer;
import com.selterel.utils.android.LogUtil2;

/**
 * The room's player on the player proxy (LzPlayer): a self-stream plays on the app's own player,
 * any other stream on the player that PlayerConfig2 names, in the view's container (or the one a
 * PK layout hands over). Loading, first frame, errors and reloads go to the view's LoadListener.
 */
public class DefaultLivePlayer implements LivePlayer {

    private final Context context;
    private final PlayerConfig2 playerConfig;
    private final LoadListener loadListener;
    private final RoomRepository roomRepository;
    private final ViewGroup defaultContainer;
    private ViewGroup container;
    private LzPlayer player;
    private int playerType = -1;
    private LiveStreamData streamData;
    private boolean stopStream;
    private boolean projection;
    private boolean playOnResume = true;
    private boolean stateListenerEnabled;
    private VideoStateListener videoStateListener;
    private int liveStreamType;

    private final VideoPlayer status = new VideoPlayer() {
        @Override
        public int getState() {
            return player == null ? 0 : player.getState().getplayerstate();
        }
    };

    public DefaultLivePlayer(Context context, ViewGroup container, PlayerConfig2 playerConfig,
                             LoadListener loadListener, RoomRepository roomRepository) {
        this.context = context;
        this.defaultContainer = container;
        this.container = container;
        this.playerConfig = playerConfig != null ? playerConfig : new PlayerConfig2();
        this.loadListener = loadListener;
        this.roomRepository = roomRepository;
    }

    @Override
    public void play(LiveStreamData streamData) {
        this.streamData = streamData;
        if (streamData == null || stopStream || projection) {
            return;
        }
        int type = streamData.type == LiveStreamData.TYPE_SELFSTREAM ? ILivePlayer.PLAYER_SELF
                : streamData.type == LiveStreamData.TYPE_TKV ? ILivePlayer.PLAYER_TVK
                : playerConfig.getPlayerType();
        if (player == null || type != playerType) {
            releasePlayer();
            createPlayer(type);
        }
        if (loadListener != null) {
            loadListener.onDefinitionInfo(new DefinitionInfo(streamData.getDefinitionList(),
                    playerConfig.getPlayerMode(), type == ILivePlayer.PLAYER_TVK, playerConfig.isHardwareAccelerated()));
            loadListener.onLoading(true);
        }
        LogUtil2.debug("DefaultLivePlayer play " + streamData);
        player.start(new PlayerSource().setUrl(streamData.url).setFormat(streamData.getFormat()).setTag(streamData));
    }

    private void createPlayer(int type) {
        playerType = type;
        player = new LzPlayer(context);
        player.setPlayerListener(new OnPlayerListener() {
            @Override
            public void onInfo(int what, Object extra) {
                if (what == ILivePlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    if (loadListener != null) loadListener.onPlaySuccess();
                } else if (what == ILivePlayer.MEDIA_INFO_BUFFERING_START) {
                    if (loadListener != null) loadListener.onLoading(true);
                } else if (what == ILivePlayer.MEDIA_INFO_BUFFERING_END) {
                    if (loadListener != null) loadListener.onLoading(false);
                }
            }

            @Override
            public void onError(PlayerError error) {
                if (loadListener != null) loadListener.onError(error);
            }

            @Override
            public void onFinish() {
                if (loadListener != null) loadListener.onOffline();
            }

            @Override
            public void reload(boolean isCancel) {
                if (loadListener != null && !isCancel) loadListener.onReconnect();
            }
        });
        player.createPlayer(new Config.Builder().setRootView(container).setPlayerType(type).build());
        // the players take their listeners and decoding with the options (hardware decoding as set)
        player.setAVOptions(new AVOptions().setInteger("is_video", 1)
                .setInteger("mediacodec", playerConfig.isHardwareAccelerated() ? 1 : 0));
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void stop() {
        streamData = null;
        if (player != null) player.stop();
    }

    @Override
    public void stopPlay() {
        if (player != null) player.stop();
    }

    @Override
    public void stopPlayback() {
        stopPlay();
    }

    @Override
    public void release() {
        streamData = null;
        releasePlayer();
    }

    @Override
    public boolean isReady() {
        return status.getState() == 2;
    }

    @Override
    public VideoPlayer getPrimaryPlayer() {
        return player == null ? null : status;
    }

    @Override
    public VideoPlayer getSecondaryPlayer() {
        return null;
    }

    @Override
    public VideoPlayer getPlayStatus() {
        return status;
    }

    /** A null container puts the player back into the room view's own container. */
    @Override
    public void setVideoContainer(ViewGroup container) {
        this.container = container != null ? container : defaultContainer;
        if (player != null) player.setRootView(this.container);
    }

    @Override
    public void setStopStream(boolean stop) {
        this.stopStream = stop;
    }

    @Override
    public void setProjection(boolean open) {
        this.projection = open;
        // While the stream is cast to another screen, the room shows the cast view instead.
        if (open && stateListenerEnabled && videoStateListener != null) videoStateListener.onVideoShow();
    }

    @Override
    public void setLiveStreamType(int liveStreamType) {
        this.liveStreamType = liveStreamType;
    }

    @Override
    public void setState(boolean isPlaying, int playWay) {
        if (!isPlaying) {
            stopPlay();
        } else if (status.getState() != 2 && streamData != null) {
            play(streamData);
        }
    }

    @Override
    public void setPlayOnResume(boolean playOnResume) {
        this.playOnResume = playOnResume;
    }

    @Override
    public void enableStateListener(boolean enable) {
        this.stateListenerEnabled = enable;
    }

    @Override
    public void setVideoStateListener(VideoStateListener listener) {
        this.videoStateListener = listener;
    }
}
