package com.selterel.basedata.repository.cache;

import com.selterel.livenet.bean.DefinitionList;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory cache of the stream definitions of a room, by room id.
 */
public class DefinitionCache {

    private final Map<Integer, DefinitionList> byRoom = new HashMap<>();

    public synchronized DefinitionList get(int roomId) {
        return byRoom.get(roomId);
    }

    public synchronized void put(int roomId, DefinitionList value) {
        byRoom.put(roomId, value);
    }
}
