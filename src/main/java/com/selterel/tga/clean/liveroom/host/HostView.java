package com.selterel.tga.clean.liveroom.host;

import com.selterel.basedomain.entity.YiZhanEntity;

/**
 * The room's host tab as its presenter drives it.
 */
public interface HostView {

    void showYiZhan(YiZhanEntity yiZhanEntity);

    /** The host's card: sex, VIP, noble rank, sport VIP. */
    void showRoomInfo(HostUserInfo info);

    /** The viewer's clock-in state at the host's room. */
    void showGuardInfo(SignInState info);

    void openUserSpace(SignInState info);

    void showToast(String msg);
}
