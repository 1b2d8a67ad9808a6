// Stand-in for playerbase (com.kk.taurus.playerbase, not served): the covers a video view shows, by key.
package com.kk.taurus.playerbase.receiver;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReceiverGroup {
    private final Map<String, BaseCover> covers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();

    public void addReceiver(String key, BaseCover cover) {
        covers.put(key, cover);
    }

    public void removeReceiver(String key) {
        covers.remove(key);
    }

    public BaseCover getReceiver(String key) {
        return covers.get(key);
    }

    public Iterable<BaseCover> getReceivers() {
        return covers.values();
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }
}
