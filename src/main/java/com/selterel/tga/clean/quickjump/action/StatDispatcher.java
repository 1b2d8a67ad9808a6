package com.selterel.tga.clean.quickjump.action;

import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;

/**
 * Carries out a room jump through the app's dispatcher (which reports it and opens the room).
 */
public class StatDispatcher {

    public static boolean dispatch(StatEvent event) {
        return AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                .setContext(event.context)
                .setRoomId(event.roomId)
                .setType(event.type)
                .setPayload(event.event)
                .build());
    }
}
