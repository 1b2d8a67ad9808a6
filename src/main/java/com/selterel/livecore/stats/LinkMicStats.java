package com.selterel.livecore.stats;

import com.selterel.utils.android.LogUtil2;

/**
 * Counts the views of the room's noble/vehicle ("distinguished") tab per room.
 */
public final class LinkMicStats {

    public static final LinkMicStats instance = new LinkMicStats();

    private final android.util.SparseIntArray views = new android.util.SparseIntArray();

    public synchronized void report(int roomId) {
        views.put(roomId, views.get(roomId) + 1);
        LogUtil2.debug("LinkMicStats room " + roomId + " tab views " + views.get(roomId));
    }
}
