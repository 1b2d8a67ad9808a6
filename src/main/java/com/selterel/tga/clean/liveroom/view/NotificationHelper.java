package com.selterel.tga.clean.liveroom.view;

import android.view.View;

import com.selterel.basedomain.entity.NotificationInfo;
import com.selterel.livecore.live.dragon.DragonLwfListener;
import com.selterel.livecore.live.dragon.DragonNotification;
import com.selterel.livecore.live.dragon.DragonNotificationView;
import com.selterel.tga.clean.commonlive.giftview.GiftInfo;

/**
 * Flies the player's notices across its top: a dragon sent (type 1) on the dragon lane, a nobility
 * bought or renewed (type 2) on the nobility lane. A tapped notice goes to onDragonNotification.
 */
public class NotificationHelper {

    private final DragonNotificationView dragonView;
    private final DragonNotificationView nobilityView;
    private int roomId;
    private boolean hidden;

    public NotificationHelper(DragonNotificationView dragonView, DragonNotificationView nobilityView) {
        this.dragonView = dragonView;
        this.nobilityView = nobilityView;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void showGift(GiftInfo giftInfo) {
        if (giftInfo == null || dragonView == null) {
            return;
        }
        DragonNotification notification = new DragonNotification();
        notification.setType(1);
        notification.setFrom(giftInfo.getSenderName());
        notification.setTo(giftInfo.getReceiverName());
        enqueue(dragonView, notification);
    }

    public void showNotification(NotificationInfo info) {
        if (info == null || nobilityView == null) {
            return;
        }
        DragonNotification notification = new DragonNotification();
        notification.setType(2);
        notification.setFrom(info.getUserName());
        notification.setNobleLevel(info.getNobilityLevel());
        notification.setStealthy(info.isStealthy());
        notification.setRenew(info.isRenewNoble());
        enqueue(nobilityView, notification);
    }

    private void enqueue(DragonNotificationView view, final DragonNotification notification) {
        notification.setClickListener(new DragonLwfListener.ClickCallback() {
            @Override
            public void onClick() {
                onDragonNotification(notification);
            }
        });
        view.enqueue(notification);
    }

    /** Hidden notices are not shown; the lanes are hidden with them. */
    public void setHideNotification(boolean hide) {
        hidden = hide;
        if (dragonView != null) {
            dragonView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
        if (nobilityView != null) {
            nobilityView.setVisibility(hide ? View.GONE : View.VISIBLE);
        }
    }

    /** A notice was tapped. */
    public void onDragonNotification(DragonNotification item) {
    }
}
