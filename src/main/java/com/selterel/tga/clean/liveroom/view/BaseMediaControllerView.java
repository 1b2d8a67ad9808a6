package com.selterel.tga.clean.liveroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The overlay of a room's player (half screen or full screen): it is handed the player view, asks
 * it for things through its LiveMediaController, shows and hides its controls, and hears the room
 * info while attached to the window.
 */
public abstract class BaseMediaControllerView extends FrameLayout {

    protected LiveMediaController mediaController;

    public BaseMediaControllerView(Context context) {
        this(context, null);
    }

    public BaseMediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiveMediaPlayerView(LiveMediaPlayer liveMediaPlayer) {
        mediaController = liveMediaPlayer.getLiveMediaController();
        onMediaPlayerAttached(liveMediaPlayer);
    }

    protected void onMediaPlayerAttached(LiveMediaPlayer mediaPlayer) {
    }

    /** Shows the controls, or hides them when they are showing. */
    public void showController() {
        if (isOverlayShowing()) {
            hideOperation();
        } else {
            onShow();
        }
    }

    public void hideOperation() {
    }

    protected void onShow() {
    }

    protected abstract boolean isOverlayShowing();

    public void onTitleChanged(String title) {
    }

    public abstract void setControlsState(boolean animationBlocked, boolean smallGiftBlocked);

    public void setLocked(boolean locked) {
    }

    /** Releases what the controls hold when they leave the window. */
    public void adjustVolume() {
    }

    public void onGiftDisplayed(GiftInfo giftInfo) {
    }

    public void onNotificationReceived(NotificationInfo notificationInfo) {
    }

    public void setHideNotification(boolean hidden) {
    }

    @Subscribe
    public void onGetLiveRoomInfo(LiveRoomInfo liveRoomInfo) {
    }

    /** Runs after a controller has taken in new room info. */
    protected void onRoomInfoUpdated() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
