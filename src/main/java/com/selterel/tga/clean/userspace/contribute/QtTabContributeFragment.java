/*
 * Carries TabContributeFragment's roomId and fromUserSpace arguments both into and out of a
 * Bundle. The chain obtain, withRoomId, withFromUserSpace, build stores one serialized ArgsData in
 * the new fragment's arguments. injectArgs later copies the flagged values into the fragment's
 * fields. When that serialized entry is missing, the same two values are read from plain bundle
 * keys named roomId and fromUserSpace.
 */
package com.selterel.tga.clean.userspace.contribute;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtTabContributeFragment implements ComponentBinder {

    /**
     * Argument values; each isQt flag records whether its value was explicitly set.
     */
    public static class ArgsData implements Serializable {
        private int roomId;
        private boolean isQtRoomId;
        private boolean fromUserSpace;
        private boolean isQtFromUserSpace;

        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            // The isQt flag becomes true only on a real change. withFromUserSpace(true) on a fresh
            // ArgsData marks the flag, but passing false would leave it unset.
            if (this.roomId != roomId) {
                markRoomIdSet(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData markRoomIdSet(boolean isBinded) {
            this.isQtRoomId = isBinded;
            return this;
        }

        public boolean getFromUserSpace() {
            return fromUserSpace;
        }

        public ArgsData setFromUserSpace(boolean fromUserSpace) {
            if (this.fromUserSpace != fromUserSpace) {
                markFromUserSpaceSet(true);
                this.fromUserSpace = fromUserSpace;
            }
            return this;
        }

        private ArgsData markFromUserSpaceSet(boolean isBinded) {
            this.isQtFromUserSpace = isBinded;
            return this;
        }
    }

    public ArgsData args;

    private static QtTabContributeFragment instance;
    /**
     * All the arguments are stored under a single key, the canonical name of
     * TabContributeFragment.
     */
    private static final String ARG_KEY = TabContributeFragment.class.getCanonicalName();

    private QtTabContributeFragment() {

    }

    @Override
    public boolean inject(Object obj) {

        // Reports success only for a TabContributeFragment; any other object is left untouched.
        if (obj != null && (obj instanceof TabContributeFragment)) {
            injectArgs((TabContributeFragment)obj);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return TabContributeFragment.class;
    }

    public static ArgsData getArgs(TabContributeFragment target) {
        // Missing arguments give an all-unset ArgsData, so injectArgs assigns nothing. Arguments
        // without the serialized entry fall back to readArgs.
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }
        if (target.getArguments().getSerializable(ARG_KEY) == null) {
            return readArgs(target.getArguments());
        }
        return (ArgsData)target.getArguments().getSerializable(ARG_KEY);
    }

    public static void injectArgs(TabContributeFragment target) {
        if (target != null) {
            ArgsData args = getArgs(target);
            // Only flagged values overwrite the target's fields, so an unset roomId stays at the
            // fragment's default of 0.
            if (args.isQtRoomId)
                target.roomId = args.getRoomId();
            if (args.isQtFromUserSpace)
                target.fromUserSpace = args.getFromUserSpace();
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            try {
                // Each failed read is caught on its own, for example an absent key unboxed from
                // null, so the other value can still be read. The error is printed only in debug
                // mode.
                args.setRoomId((Integer) BundleReader.read("int", bundle, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                args.setFromUserSpace((Boolean) BundleReader.read("boolean", bundle, "fromUserSpace"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_KEY, args);
        return bundle;
    }

    public static QtTabContributeFragment obtain() {
        // A single static builder is reused. Its args is replaced on every obtain, which clears
        // the values of the previous chain.
        if (instance == null) {
            instance = new QtTabContributeFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtTabContributeFragment withRoomId(int roomId) {
        args.setRoomId(roomId);
        return this;
    }

    public QtTabContributeFragment withFromUserSpace(boolean fromUserSpace) {
        args.setFromUserSpace(fromUserSpace);
        return this;
    }

    public TabContributeFragment build() {
        // The values reach the fragment only through its arguments bundle, and they are applied
        // when it calls injectArgs.
        TabContributeFragment fragment = new TabContributeFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }
}
