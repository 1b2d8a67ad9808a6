package com.selterel.tga.clean.quickjump.action;

import com.selterel.tga.clean.event.TabRefreshEvent;
import com.selterel.tga.clean.router.room.EventPayload;

/**
 * A tap on a stream of a list: what the room it opens takes along, with the list's refresh event.
 */
public class StreamClickEvent extends EventPayload {

    public void setTabRefreshEvent(TabRefreshEvent event) {
        setRefreshEvent(event);
    }
}
