/*
 * Builds ContributeListFragment instances with arguments and copies those arguments back into the
 * fragment's fields. A builder chain of newBuilder, then roomId, userId and rankType, then build
 * fills an ArgsData and serializes it into the fragment's Bundle under the fragment's canonical
 * class name. injectArgs later reads that ArgsData back, or falls back to separate Bundle keys
 * when none is stored. Each ArgsData value has a flag that is set only when a setter changes the
 * value, and injectArgs copies only flagged values, so fields left unset keep the fragment's own
 * defaults.
 */
package com.selterel.tga.clean.contributelist.fullscreencontribute;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtContributeListFragment implements ComponentBinder {

    /**
     * Single shared builder that newBuilder reuses, so two build chains running at once would
     * share one args object.
     */
    private static QtContributeListFragment instance;
    /**
     * Arguments collected by the current builder chain; each newBuilder call replaces this object.
     */
    public ArgsData args;

    @Override
    public boolean applyIfInstance(Object object) {
        boolean result = false;
        if (object != null && object instanceof ContributeListFragment) {
            injectArgs((ContributeListFragment) object);
            result = true;
        }
        return result;
    }

    @Override
    public Class getTargetClass() {
        return ContributeListFragment.class;
    }

    /**
     * Bundle key for the whole ArgsData object, tied to ContributeListFragment by its canonical
     * class name.
     */
    private static final String argsKey = ContributeListFragment.class.getCanonicalName();

    /**
     * Serializable so it can be stored whole in a Bundle; each value carries an isQt flag
     * recording whether it was explicitly set.
     */
    public static class ArgsData implements Serializable {
        private int roomId;
        private boolean isQtRoomId;
        private String userId;
        private boolean isQtUserId;
        private int rankType;
        private boolean isQtRankType;


        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            // Only a change marks the field: on a fresh ArgsData, setRoomId(0) leaves isQtRoomId
            // false and injectArgs keeps the fragment's roomId, while setRoomId(5) marks it and
            // stores 5.
            if (this.roomId != roomId) {
                markRoomIdSet(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData markRoomIdSet(boolean flag) {
            isQtRoomId = flag;
            return this;
        }

        public String getUserId() {
            return userId;
        }

        public ArgsData setUserId(String userId) {
            // Compares with !=, so passing null to fresh data leaves the flag false.
            if (this.userId != userId) {
                markUserIdSet(true);
                this.userId = userId;
            }
            return this;
        }

        private ArgsData markUserIdSet(boolean flag) {
            isQtUserId = flag;
            return this;
        }

        public int getRankType() {
            return rankType;
        }

        public ArgsData setRankType(int rankType) {
            // Same rule as roomId: the default 0 on fresh data is never marked.
            if (this.rankType != rankType) {
                markRankTypeSet(true);
                this.rankType = rankType;
            }
            return this;
        }

        private ArgsData markRankTypeSet(boolean flag) {
            isQtRankType = flag;
            return this;
        }
    }

    /**
     * A stored ArgsData under argsKey wins; otherwise one is rebuilt from the keys roomId, userId
     * and rankType. A null fragment or null arguments yields an empty ArgsData with every flag
     * false, so injectArgs changes nothing.
     */
    public static ArgsData getArgs(ContributeListFragment with) {
        if (with != null && with.getArguments() != null) {
            if (with.getArguments().getSerializable(argsKey) == null) {
                return readArgs(with.getArguments());
            }
            return (ArgsData) with.getArguments().getSerializable(argsKey);
        }

        return new ArgsData();
    }

    /**
     * userId is written to the fragment's hostId and rankType to its contributeType.
     */
    public static void injectArgs(ContributeListFragment into) {
        if (into != null) {
            ArgsData data = getArgs(into);
            if (data.isQtRoomId) {
                into.roomId = data.getRoomId();
            }
            if (data.isQtUserId) {
                into.hostId = data.getUserId();
            }
            if (data.isQtRankType) {
                into.contributeType = data.getRankType();
            }
        }
    }

    /**
     * Each key is read in its own try block, so a missing or mistyped value only skips that field,
     * and the failure is printed only when DebugFlags.isDebug() is true. Values go through the
     * setters, so the same change-only marking applies.
     */
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle != null) {
            try {
                data.setRoomId((int) BundleReader.read("int", bundle, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setUserId((java.lang.String) BundleReader.read("java.lang.String", bundle, "userId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setRankType((int) BundleReader.read("int", bundle, "rankType"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Stores args whole under argsKey, which is the first place getArgs looks.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    /**
     * Resets args on every call so values from an earlier chain do not carry over; the returned
     * builder is the same object each time.
     */
    public static QtContributeListFragment newBuilder() {
        if (instance == null) {
            instance = new QtContributeListFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtContributeListFragment roomId(int roomId) {
        this.args.setRoomId(roomId);
        return this;
    }

    public QtContributeListFragment userId(String userId) {
        this.args.setUserId(userId);
        return this;
    }

    public QtContributeListFragment rankType(int rankType) {
        this.args.setRankType(rankType);
        return this;
    }

    /**
     * Each call creates a new fragment and a new Bundle, but the Bundle holds the builder's
     * current args object.
     */
    public ContributeListFragment build() {
        ContributeListFragment fragment = new ContributeListFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }

    private QtContributeListFragment() {

    }
}
