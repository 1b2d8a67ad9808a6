package com.selterel.tga.clean.sportsroom;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.liveroom.LiveRoomCallback;
import com.selterel.tga.clean.liveroom.base.PresenterView;

/**
 * The sports room's presenter (SportsLiveRoomActivity, on the live room base). As far as the room
 * base knows it: a room presenter that loads the room's main data itself rather than when the
 * room's info comes in. The sports room's own members (pay, polling, PK activity) come with it.
 */
public abstract class SportsRoomPresenter extends BasePresenter2<LiveRoomCallback> implements PresenterView {
}
