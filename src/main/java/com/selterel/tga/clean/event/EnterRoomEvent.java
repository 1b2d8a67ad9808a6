package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.UserBean;

/**
 * A VIP or guard came into the room: what the entry banner (VipEnterRoomView) shows of them.
 */
public class EnterRoomEvent {
    private final String nickname;
    private final String clickData;
    private final int vipLevel;
    private final int guardLevel;
    private final boolean yearGuard;
    private String iconUrl;

    public EnterRoomEvent(UserBean user) {
        this.nickname = user.getUsername();
        this.clickData = user.getUid();
        this.vipLevel = user.getViptype();
        this.guardLevel = user.getGuardType();
        this.yearGuard = user.isYearGuard();
    }

    public String getNickname() {
        return nickname;
    }

    /** What a tap on the name hands on (the user's id). */
    public String getClickData() {
        return clickData;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public boolean isYearGuard() {
        return yearGuard;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
