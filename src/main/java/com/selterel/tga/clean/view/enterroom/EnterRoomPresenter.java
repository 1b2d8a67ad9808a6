package com.selterel.tga.clean.view.enterroom;

import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.EnterRoomEvent;

import java.util.LinkedList;

/**
 * Keeps the entries that arrive while a banner is playing, in arrival order, for the banner view.
 */
public class EnterRoomPresenter extends BasePresenter2<VipEnterRoomView> {
    private final LinkedList<EnterRoomEvent> events = new LinkedList<>();

    public void addEvent(EnterRoomEvent event) {
        events.add(event);
    }

    /** The oldest waiting entry, or null when none waits. */
    public EnterRoomEvent pollEvent() {
        return events.poll();
    }

    @Override
    public void onDestroy() {
        events.clear();
        super.onDestroy();
    }
}
