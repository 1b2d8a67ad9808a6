package com.selterel.tga.clean.sportsroom.guide;

import com.selterel.basedomain.entity.clean.JoinRoomInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;

/**
 * What decides whether the sports room may show its quiz guide now: the room's info is in, no
 * private-room dialog is open, and the user supports a team or has answered the support-team dialog.
 * getState() answers 1 when the guide may show, 0 otherwise.
 */
public class GuideHelper {

    private LiveRoomInfo roomInfo;
    private JoinRoomInfo.PrivateRoom privateRoom;
    private boolean supportDialogClosed;
    private boolean hasSupportTeam;

    public void setRoomInfo(LiveRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setPrivateRoom(JoinRoomInfo.PrivateRoom privateRoom) {
        this.privateRoom = privateRoom;
    }

    public void clearPrivateRoom() {
        privateRoom = null;
    }

    public void onSupportDialogClosed() {
        supportDialogClosed = true;
    }

    public void setHasSupportTeam(boolean hasSupportTeam) {
        this.hasSupportTeam = hasSupportTeam;
    }

    public int getState() {
        return roomInfo != null && privateRoom == null && (hasSupportTeam || supportDialogClosed) ? 1 : 0;
    }

    /** 1: the guide is the portrait room's (the full-screen controls show theirs only then). */
    public int getFromType() {
        return getState() == 1 ? 1 : 0;
    }
}
