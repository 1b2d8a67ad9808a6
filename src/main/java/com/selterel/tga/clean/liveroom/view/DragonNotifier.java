package com.selterel.tga.clean.liveroom.view;

import com.selterel.livecore.live.dragon.DragonNotificationView;

/**
 * The full-screen controls' notice lanes (dragon sent, nobility bought) over the player: the same
 * lanes as the half-screen controls' NotificationHelper, which the controls also hide, and empty
 * when the room switches.
 */
public class DragonNotifier extends NotificationHelper {

    private final DragonNotificationView dragonView;
    private final DragonNotificationView nobilityView;

    public DragonNotifier(DragonNotificationView dragonView, DragonNotificationView nobilityView) {
        super(dragonView, nobilityView);
        this.dragonView = dragonView;
        this.nobilityView = nobilityView;
    }

    public void setHidden(boolean hidden) {
        setHideNotification(hidden);
    }

    /** Drops the notices queued or flying for the room being left. */
    public void clear() {
        if (dragonView != null) {
            dragonView.clear();
        }
        if (nobilityView != null) {
            nobilityView.clear();
        }
    }
}
