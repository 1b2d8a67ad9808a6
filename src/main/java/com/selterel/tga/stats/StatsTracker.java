package com.selterel.tga.stats;

import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Page statistics of one screen: lifecycle events (1 create, 3 pause, 5 destroy) and page events
 * (7 page shown) are logged with the time the page has been visible. One tracker per screen, kept
 * until release.
 */
public class StatsTracker {

    private static final String TAG = "StatsTracker";
    private static final Map<Object, StatsTracker> TRACKERS = new WeakHashMap<>();

    private final String owner;
    private String pageName;
    private long shownAt;

    private StatsTracker(Object owner) {
        this.owner = owner.getClass().getSimpleName();
    }

    public static synchronized StatsTracker with(Object owner) {
        StatsTracker tracker = TRACKERS.get(owner);
        if (tracker == null) {
            tracker = new StatsTracker(owner);
            TRACKERS.put(owner, tracker);
        }
        return tracker;
    }

    public static synchronized void release(Object owner) {
        TRACKERS.remove(owner);
    }

    public void onLifecycle(int event) {
        long visible = shownAt > 0 ? SystemClock.elapsedRealtime() - shownAt : 0;
        if (event == 3 || event == 5) {
            shownAt = 0;
        }
        Log.d(TAG, owner + " event=" + event + " page=" + pageName + " visibleMs=" + visible);
    }

    public void onPageEvent(int event, String pageName) {
        this.pageName = pageName;
        shownAt = SystemClock.elapsedRealtime();
        Log.d(TAG, owner + " event=" + event + " page=" + pageName);
    }
}
