package com.selviren.liveroom.module.live.common.msgsend;

/**
 * One remembered key/value pair, e.g. the unsent chat text of a room.
 */
public class MsgEntry<K, V> {
    private K key;
    private V value;

    public K getKey() {
        return key;
    }

    public void setKey(K key) {
        this.key = key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }

    public void clear() {
        key = null;
        value = null;
    }
}
