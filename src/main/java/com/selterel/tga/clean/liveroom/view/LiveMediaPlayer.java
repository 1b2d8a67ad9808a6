package com.selterel.tga.clean.liveroom.view;

import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.liveroom.player.LivePlayer;

/**
 * A room's player view as its controllers and the room activity see it: title, loading and error
 * states, the player, the controls' interface, gift and notification display, barrage clearing.
 */
public interface LiveMediaPlayer {

    void setTitle(String title);

    /** Type 1: the room is not live; type 0: network error. */
    void showError(int type);

    void showLoading();

    void reset();

    LivePlayer getLivePlayer();

    LiveMediaController getLiveMediaController();

    void addOnPlayerListener(OnPlayerListener listener);

    void addOnVideoStateListener(OnVideoStateListener listener);

    boolean checkDragonPeasFrequency();

    void showGift(GiftInfo giftInfo);

    void showNotification(NotificationInfo notificationInfo);

    void clearBarrage();

    /** The full-screen chat input, starting with text (the room screen's chat request in landscape). */
    void showInput(String text);

    /** A private room the user has not joined: the stream stops behind the join dialog. */
    void showLockedView();

    /** Hears the stream stop (an error, or the host off air) and new definitions. */
    void addListener(PlayerListener listener);

    /** Whether the live stream is playing now. */
    boolean isLivePlaying();

    interface PlayerListener {

        void onStopped();

        void onDefinitionChanged(DefinitionInfo definitionInfo);
    }

    interface OnPlayerListener {

        void onPlayStart();

        void onDefinitionInfo(DefinitionInfo definitionInfo);
    }

    interface OnVideoStateListener {

        void onPauseRequest(boolean pause);

        void onPauseStateChanged(boolean paused);
    }
}
