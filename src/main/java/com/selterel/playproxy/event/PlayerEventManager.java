package com.selterel.playproxy.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered player events in order; the top is the last one registered.
 */
public class PlayerEventManager {
    private static final PlayerEventManager INSTANCE = new PlayerEventManager();
    private final List<PlayerEvent> events = new ArrayList<>();

    public static PlayerEventManager instance() {
        return INSTANCE;
    }

    public synchronized void register(PlayerEvent playerEvent) {
        if (playerEvent != null && !events.contains(playerEvent)) {
            events.add(playerEvent);
        }
    }

    public synchronized void unregister(PlayerEvent playerEvent) {
        events.remove(playerEvent);
    }

    /**
     * Drops every event that belongs to the given page.
     */
    public synchronized void unregister(Context context) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getContext() == context) {
                events.remove(i);
            }
        }
    }

    public synchronized PlayerEvent getTop() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    public synchronized PlayerEvent getPlayerEvent(Context context) {
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).getContext() == context) {
                return events.get(i);
            }
        }
        return null;
    }
}
