package com.selterel.tga.clean.quickjump.action;

import android.content.Context;

/**
 * A room jump to carry out and report: the room, its jump type (a game id or a live status) and the
 * stream tap it comes from.
 */
public class StatEvent {

    Context context;
    StreamClickEvent event;
    String type;
    String roomId;

    public static class StatEventBuilder {
        private final StatEvent statEvent = new StatEvent();

        public StatEventBuilder withContext(Context context) {
            statEvent.context = context;
            return this;
        }

        public StatEventBuilder withEvent(StreamClickEvent event) {
            statEvent.event = event;
            return this;
        }

        public StatEventBuilder withType(String type) {
            statEvent.type = type;
            return this;
        }

        public StatEventBuilder withRoomId(String roomId) {
            statEvent.roomId = roomId;
            return this;
        }

        public StatEvent build() {
            return statEvent;
        }
    }
}
