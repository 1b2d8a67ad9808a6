package com.selterel.tga.clean.liveroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;
import com.selterel.tga.clean.event.SwitchLiveRoomEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The overlay of a room's player (half screen or full screen): it is handed the player view, asks
 * it for things through its LiveMediaController, shows and hides its controls, and hears the room
 * info while attached to the window.
 */
public abstract class BaseMediaControllerView extends FrameLayout {

    protected LiveMediaController mediaController;
    protected LiveMediaPlayer mediaPlayerView;
    /** The room the controls show (0 before its info is in). */
    protected int roomId;

    public BaseMediaControllerView(Context context) {
        this(context, null);
    }

    public BaseMediaControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /** Runs once, as the controls are built (before the subclass's own views). */
    protected void initView() {
    }

    public void setLiveMediaPlayerView(LiveMediaPlayer liveMediaPlayer) {
        mediaController = liveMediaPlayer.getLiveMediaController();
        mediaPlayerView = liveMediaPlayer;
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

    private final Runnable autoHide = new Runnable() {
        @Override
        public void run() {
            hideOperation();
        }
    };

    /** The controls hide by themselves a while after they were last used. */
    protected void delayHide() {
        removeCallbacks(autoHide);
        postDelayed(autoHide, 5000);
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

    /** The room screen switched to another room. */
    @Subscribe
    public void switchLiveRoomEvent(SwitchLiveRoomEvent event) {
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
