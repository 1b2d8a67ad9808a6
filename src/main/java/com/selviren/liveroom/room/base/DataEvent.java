package com.selviren.liveroom.room.base;

import com.selviren.liveroom.base.event.Event;

/**
 * Lets room logic listen to bus events through the room screen, which owns the mapping.
 */
public interface DataEvent {
    void bindEvent(String action, Event.EventCallback callback);
}
