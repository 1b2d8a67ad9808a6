/*
 * Live-room player view that builds a full-screen controller and a windowed one, tagging them
 * live_full_room and live_window_room for reports. Poll messages meant only for full screen go to
 * the large controller and all others to the base class, while setOverlay keeps at most one extra
 * view laid over the player.
 */
package com.selterel.tga.clean.liveroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.basedomain.biz.msg.entity.MsgTypeHelper;
import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.tga.clean.dagger.components.PlayerComponent;
import com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView;

/**
 * > 描述：直播间场景播放View
 */
public class LiveMediaPlayerView extends AbstractLiveMediaPlayerView {
    /**
     * Kept so onPollMessage can reach the full-screen controller directly.
     */
    private LiveMediaPlayerLargeControllerView largeController;
    private View overlay;

    public LiveMediaPlayerView(Context context) {
        this(context, null);
    }

    public LiveMediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void setupComponent(PlayerComponent playerComponent) {
        playerComponent.inject(this);
    }

    @Override
    protected BaseMediaControllerView createPrimaryController(Context context) {
        largeController = new LiveMediaPlayerLargeControllerView(context) {
            @Override
            protected String getReportTag() {
                return "live_full_room";
            }

            @Override
            protected void initSubViews() {
                sCounter = 0;
            }
        };
        return largeController;
    }

    @Override
    protected BaseMediaControllerView createSecondaryController(Context context) {
        return new LiveMediaPlayerSmallControllerView(context) {


            @Override
            protected String getReportTag() {
                return "live_window_room";
            }
        };
    }



    @Override
    public void onPollMessage(PollMsgBean msgBean) {
        if (MsgTypeHelper.isFullscreenOnly(msgBean.getType())) {
            // While the large controller's own overlay is showing, such messages are dropped
            // instead of being passed to the base class.
            if (largeController != null && !largeController.isOverlayShowing()) {
                largeController.showPollMessage(msgBean);
            }
        } else {
            super.onPollMessage(msgBean);
        }
    }

    /** Lays a view (the link-mic guest's picture) over the player. */
    public void setOverlay(View view) {
        // The old overlay is removed only while it is still this view's child, so one that was
        // moved elsewhere is left alone.
        if (overlay != null && overlay.getParent() == this) {
            removeView(overlay);
        }
        overlay = view;
        // A view can have only one parent and addView throws if it already has one, so the view is
        // detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Added last and filling the whole view, so it is drawn above the existing children.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isOverlayShowing() {
        // True only while the stored overlay is still a child of this view.
        return overlay != null && overlay.getParent() == this;
    }
}
