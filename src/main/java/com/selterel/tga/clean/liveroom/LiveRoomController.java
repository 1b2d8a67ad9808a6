package com.selterel.tga.clean.liveroom;

import com.selterel.basedomain.entity.clean.RoomIdEntity;

/**
 * What a room's player view and tabs ask of the room activity (BaseLiveActivity makes one, the
 * sports room wraps it): send chat, take part in the room, the guard and contribution entries,
 * tab and room switches, and a fresh stream for the player.
 */
public interface LiveRoomController {

    /** Returns false when the message is not sent (empty). */
    boolean onSendMessage(String message);

    void setActive(boolean active);

    void onGuardClicked(boolean isOut);

    void onPageTabChanged(int tabIndex);

    void onRoomSwitched(RoomIdEntity entity);

    void onContributeRequested();

    void onContributeListClicked();

    void onPlayerRefresh();

    /** The full-screen player shows the room title. */
    void showTitle(String title);

    /** The player's menu button (the room's more-actions menu). */
    void openMenu();

    /** The player's share button. */
    void openShare();

    /** The player's gift button. */
    void openGiftPanel();

    /** The player's report button. */
    void openReport();

    /** The player's task button and task reward box: the room's tasks. */
    void openTask();
}
