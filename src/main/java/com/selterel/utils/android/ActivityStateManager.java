package com.selterel.utils.android;

import android.util.SparseArray;

/** State that screens of a group (e.g. 3, the live room) share while any of them is open. */
public final class ActivityStateManager {

    private static ActivityStateManager instance;

    private final SparseArray<Object> states = new SparseArray<>();

    private ActivityStateManager() {
    }

    public static synchronized ActivityStateManager getInstance() {
        if (instance == null) {
            instance = new ActivityStateManager();
        }
        return instance;
    }

    /** Drops the state of the group. */
    public synchronized void clear(int group) {
        states.remove(group);
    }
}
