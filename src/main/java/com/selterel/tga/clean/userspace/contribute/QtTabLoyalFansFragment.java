/*
 * Carries TabLoyalFansFragment's four arguments (roomId, userId, isFullScreen, fromUserSpace) both
 * into and out of a Bundle. The builder chain obtain, then the with methods, then build puts one
 * serialized ArgsData under ARG_KEY in a new fragment's arguments. injectArgs reads it back, or
 * rebuilds it from plain bundle keys of the same names, and writes only flagged values into the
 * fragment's package-private fields. The builder is a static instance shared by all callers, and
 * obtain resets its args.
 */
package com.selterel.tga.clean.userspace.contribute;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtTabLoyalFansFragment implements ComponentBinder {

    /**
     * Argument values; each isQt flag records whether its value was explicitly set.
     */
    public static class ArgsData implements Serializable {
        private int roomId;
        private boolean isQtRoomId;
        private int userId;
        private boolean isQtUserId;
        private boolean isFullScreen;
        private boolean isQtIsFullScreen;
        private boolean fromUserSpace;
        private boolean isQtFromUserSpace;

        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            // Setters flag a value only when it differs from the one already held. A fresh
            // ArgsData holds 0 and false, so setting those leaves the flag false, and the fragment
            // keeps its own default.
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

        public int getUserId() {
            return userId;
        }

        public ArgsData setUserId(int userId) {
            if (this.userId != userId) {
                markUserIdSet(true);
                this.userId = userId;
            }
            return this;
        }

        private ArgsData markUserIdSet(boolean isBinded) {
            this.isQtUserId = isBinded;
            return this;
        }

        public boolean getIsFullScreen() {
            return isFullScreen;
        }

        public ArgsData setIsFullScreen(boolean isFullScreen) {
            // For example, ContributeFragment calls withIsFullScreen(false) on a fresh builder.
            // false equals the current value, so isQtIsFullScreen stays false and injectArgs
            // leaves the fragment's isFullScreen untouched.
            if (this.isFullScreen != isFullScreen) {
                markIsFullScreenSet(true);
                this.isFullScreen = isFullScreen;
            }
            return this;
        }

        private ArgsData markIsFullScreenSet(boolean isBinded) {
            this.isQtIsFullScreen = isBinded;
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

    private static QtTabLoyalFansFragment instance;
    /**
     * The key is the target class's canonical name, and the whole ArgsData is stored under it.
     */
    private static final String ARG_KEY = TabLoyalFansFragment.class.getCanonicalName();

    private QtTabLoyalFansFragment() {

    }

    @Override
    public boolean inject(Object obj) {

        // Injects arguments and returns true only for a TabLoyalFansFragment; it returns false for
        // anything else, including null.
        if (obj != null && (obj instanceof TabLoyalFansFragment)) {
            injectArgs((TabLoyalFansFragment)obj);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return TabLoyalFansFragment.class;
    }

    public static ArgsData getArgs(TabLoyalFansFragment target) {
        // Null fragment or null arguments yield an ArgsData with every flag false. A bundle
        // without the serialized entry is parsed key by key in readArgs.
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }
        if (target.getArguments().getSerializable(ARG_KEY) == null) {
            return readArgs(target.getArguments());
        }
        return (ArgsData)target.getArguments().getSerializable(ARG_KEY);
    }

    public static void injectArgs(TabLoyalFansFragment target) {
        if (target != null) {
            ArgsData args = getArgs(target);
            // Each field is assigned only when its flag is set, so absent or default-valued
            // arguments keep the values already in the fragment.
            if (args.isQtRoomId)
                target.roomId = args.getRoomId();
            if (args.isQtUserId)
                target.userId = args.getUserId();
            if (args.isQtIsFullScreen)
                target.isFullScreen = args.getIsFullScreen();
            if (args.isQtFromUserSpace)
                target.fromUserSpace = args.getFromUserSpace();
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            try {
                // The four reads are separate try blocks, so one absent or mistyped key, including
                // a null that fails on unboxing, skips only that value. The trace is printed only
                // when DebugFlags.isDebug is true.
                args.setRoomId((Integer) BundleReader.read("int", bundle, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                args.setUserId((Integer) BundleReader.read("int", bundle, "userId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                // A Boolean read here must be non-null to reach the setter. When it lands, it is
                // flagged only if it is true, because a fresh ArgsData already holds false.
                args.setIsFullScreen((Boolean) BundleReader.read("boolean", bundle, "isFullScreen"));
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

    public static QtTabLoyalFansFragment obtain() {
        // The single shared builder gets a fresh ArgsData on every call. Values set after one
        // obtain are lost if another obtain runs before build.
        if (instance == null) {
            instance = new QtTabLoyalFansFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtTabLoyalFansFragment withRoomId(int roomId) {
        args.setRoomId(roomId);
        return this;
    }

    public QtTabLoyalFansFragment withUserId(int userId) {
        args.setUserId(userId);
        return this;
    }

    public QtTabLoyalFansFragment withIsFullScreen(boolean isFullScreen) {
        args.setIsFullScreen(isFullScreen);
        return this;
    }

    public QtTabLoyalFansFragment withFromUserSpace(boolean fromUserSpace) {
        args.setFromUserSpace(fromUserSpace);
        return this;
    }

    public TabLoyalFansFragment build() {
        // The fragment receives only the arguments bundle; its fields stay at their defaults until
        // injectArgs runs for it.
        TabLoyalFansFragment fragment = new TabLoyalFansFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }
}
