package com.selterel.tga.clean.suipaipush.streamcontrol.view;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.clean.base.presenter.BasePresenter2;

/** The push control panel's header: the host's room's viewers as its info gives them. */
public class StreamHeaderPresenter extends BasePresenter2<StreamHeaderContract> {
    private LivingRoomInfo roomInfo;

    public StreamHeaderPresenter(StreamHeaderContract view) {
        attachView(view);
    }

    public void setRoomInfo(LivingRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void start() {
        if (roomInfo == null || view == null) return;
        view.setOnlineCount(roomInfo.getOnlineCount());
    }

    /** Signed in again: the header shows the room's counts anew. */
    public void onLoginStateChanged(boolean login) {
        if (login) start();
    }
}
