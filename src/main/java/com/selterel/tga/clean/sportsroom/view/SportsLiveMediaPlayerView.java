/*
 * Sports live player view that builds a large and a small controller and feeds them the sport room
 * controller and the guide helpers. Its dependencies are injected through the Dagger
 * PlayerComponent. The setters store their values so that createPrimaryController can pass them to
 * a large controller created later, and they forward the values straight away to controllers that
 * already exist. The small controller gets the room controller only through
 * setSportRoomController.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.util.AttributeSet;

import com.selterel.tga.clean.dagger.components.PlayerComponent;
import com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView;
import com.selterel.tga.clean.liveroom.view.BaseMediaControllerView;
import com.selterel.tga.clean.sportsroom.SportRoomController;
import com.selterel.tga.clean.sportsroom.guide.GuideController;
import com.selterel.tga.clean.sportsroom.guide.GuideHelper;

/**
 * 播放器View
 */

public class SportsLiveMediaPlayerView extends AbstractLiveMediaPlayerView {
    private SportsLiveMediaLargControllerView largeController;
    private SportLiveMediaSmallControllerView smallController;
    private SportRoomController sportRoomController;
    private GuideHelper guideHelper;
    private GuideController guideController;

    public SportsLiveMediaPlayerView(Context context) {
        super(context);
    }

    public SportsLiveMediaPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportsLiveMediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Field injection into this view goes through the PlayerComponent's inject method.
     */
    @Override
    protected void setupComponent(PlayerComponent playerComponent) {
        playerComponent.inject(this);
    }

    /**
     * Hands over whatever was stored so far; a null room controller is ignored by the large
     * controller's setter, and the guide is passed only when guideController is non-null.
     */
    @Override
    protected BaseMediaControllerView createPrimaryController(Context context) {
        largeController = new SportsLiveMediaLargControllerView(context);
        largeController.setSportRoomController(sportRoomController);
        if (guideController != null) {
            largeController.setGuideListeners(guideHelper, guideController);
        }
        return largeController;
    }

    /**
     * No room controller is passed here; the small controller receives it only through
     * setSportRoomController.
     */
    @Override
    protected BaseMediaControllerView createSecondaryController(Context context) {
        smallController = new SportLiveMediaSmallControllerView(context);
        return smallController;
    }

    /**
     * smallController must already have been created, because there is no null check here.
     */
    public void setSmallControllerVisible(boolean visible) {
        smallController.showMatchPanel(visible);
    }

    /**
     * On the large controller this only toggles the gift button.
     */
    public void setLargeControllerVisible(boolean visible) {
        if (largeController != null) {
            largeController.setControlsVisible(visible);
        }
    }

    public void setSportRoomController(SportRoomController controller) {
        // If the large controller does not exist yet, createPrimaryController passes this on later.
        sportRoomController = controller;
        // The small controller must exist before this call. Each call also adds another PK
        // listener through the large controller's setter.
        smallController.setSportRoomController(sportRoomController);
        if (largeController != null) {
            largeController.setSportRoomController(sportRoomController);
        }
    }

    /**
     * Both values are stored for a large controller created later, and forwarded now only when
     * guideController is non-null and the large controller exists.
     */
    public void setGuideListeners(GuideHelper guideHelper, GuideController guideController) {
        this.guideHelper = guideHelper;
        this.guideController = guideController;
        if (this.guideController != null && largeController != null) {
            largeController.setGuideListeners(guideHelper, guideController);
        }
    }
}
