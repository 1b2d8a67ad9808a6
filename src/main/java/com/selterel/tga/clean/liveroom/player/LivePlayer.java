package com.selterel.tga.clean.liveroom.player;

import android.view.ViewGroup;

import com.selterel.tga.clean.commonlive.LiveStreamData;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.player.VideoPlayer;

/**
 * The room's stream player as the room's views drive it: play a room's stream data, stop, release,
 * and tell the view (LoadListener, VideoStateListener) how loading goes.
 */
public interface LivePlayer {

    void play(LiveStreamData streamData);

    /** Stops the stream and forgets it. */
    void stop();

    /** Stops the playback but keeps the stream, so a restart can play it again. */
    void stopPlay();

    void stopPlayback();

    void release();

    boolean isReady();

    VideoPlayer getPrimaryPlayer();

    VideoPlayer getSecondaryPlayer();

    VideoPlayer getPlayStatus();

    void setVideoContainer(ViewGroup container);

    void setStopStream(boolean stop);

    void setProjection(boolean open);

    void setLiveStreamType(int liveStreamType);

    void setState(boolean isPlaying, int playWay);

    void setPlayOnResume(boolean playOnResume);

    void enableStateListener(boolean enable);

    void setVideoStateListener(VideoStateListener listener);

    interface LoadListener {
        void onPlaySuccess();

        void onLoading(boolean connected);

        void onDefinitionInfo(DefinitionInfo definitionInfo);

        void onError(Object msg);

        void onReconnect();

        void onOffline();

        boolean isProjectionShowing();
    }

    interface VideoStateListener {
        void onVideoShow();

        void onPauseRequest(boolean pause);

        void onPauseStateChanged(boolean paused);
    }
}
