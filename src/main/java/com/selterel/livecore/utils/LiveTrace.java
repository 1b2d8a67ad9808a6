package com.selterel.livecore.utils;

import android.os.SystemClock;

import com.selterel.utils.android.LogUtil2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Marks the steps of opening a room (start activity, load view ...) with the time since the first
 * mark, and logs each step.
 */
public final class LiveTrace {

    private static final LiveTrace INSTANCE = new LiveTrace();

    private final Map<String, Long> marks = new LinkedHashMap<>();
    private long start;

    public static LiveTrace getInstance() {
        return INSTANCE;
    }

    public synchronized void mark(String step) {
        long now = SystemClock.elapsedRealtime();
        if (marks.isEmpty()) {
            start = now;
        }
        marks.put(step, now - start);
        LogUtil2.debug("LiveTrace " + step + " +" + (now - start) + "ms");
    }
}
