package com.selterel.basedata.repository.user.cache;

import java.util.List;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the manager uids of a room, by room id.
 */
public class RoomManagerCache {

    private final Map<Integer, List<Integer>> byRoom = new HashMap<>();

    public synchronized List<Integer> get(int roomId) {
        return byRoom.get(roomId);
    }

    public synchronized void put(int roomId, List<Integer> value) {
        byRoom.put(roomId, value);
    }
}
