/*
 * Carries ContributeFragment's three arguments (roomId, userId, isCertified) both into and out of
 * a Bundle. On the builder side, obtain, then the with methods, then build fill an ArgsData and
 * store it as one Serializable under ARG_KEY in a new fragment's arguments. On the reading side,
 * injectArgs fetches that ArgsData, or rebuilds one from separate bundle keys when it is absent.
 * It then copies only the values whose isQt flag is true into the fragment's package-private
 * fields. The builder is one static instance shared by all callers.
 */
package com.selterel.tga.clean.userspace.contribute;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtContributeFragment implements ComponentBinder {

    /**
     * Argument values; each isQt flag records whether its value was explicitly set.
     */
    public static class ArgsData implements Serializable {
        private int roomId;
        private boolean isQtRoomId;
        private int userId;
        private boolean isQtUserId;
        private boolean isCertified;
        private boolean isQtIsCertified;

        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            // A value counts as set only when it differs from the current one. On a fresh
            // ArgsData, setRoomId(0) leaves isQtRoomId false, so injectArgs then keeps the
            // fragment's own roomId.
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

        public boolean getIsCertified() {
            return isCertified;
        }

        public ArgsData setIsCertified(boolean isCertified) {
            if (this.isCertified != isCertified) {
                markIsCertifiedSet(true);
                this.isCertified = isCertified;
            }
            return this;
        }

        private ArgsData markIsCertifiedSet(boolean isBinded) {
            this.isQtIsCertified = isBinded;
            return this;
        }
    }

    public ArgsData args;

    private static QtContributeFragment instance;
    /**
     * The target class's canonical name is the bundle key under which the whole ArgsData is
     * stored.
     */
    private static final String ARG_KEY = ContributeFragment.class.getCanonicalName();

    private QtContributeFragment() {

    }

    @Override
    public boolean inject(Object obj) {

        // Returns true only when the object is a ContributeFragment, after injecting its
        // arguments.
        if (obj != null && (obj instanceof ContributeFragment)) {
            injectArgs((ContributeFragment)obj);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return ContributeFragment.class;
    }

    public static ArgsData getArgs(ContributeFragment target) {
        // With no fragment or no arguments, the result is an empty ArgsData whose flags are all
        // false, so injectArgs changes no field. Arguments that lack the ARG_KEY entry are read
        // key by key instead.
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }
        if (target.getArguments().getSerializable(ARG_KEY) == null) {
            return readArgs(target.getArguments());
        }
        return (ArgsData)target.getArguments().getSerializable(ARG_KEY);
    }

    public static void injectArgs(ContributeFragment target) {
        if (target != null) {
            ArgsData args = getArgs(target);
            if (args.isQtRoomId)
                target.roomId = args.getRoomId();
            if (args.isQtUserId)
                target.userId = args.getUserId();
            if (args.isQtIsCertified)
                target.isCertified = args.getIsCertified();
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            try {
                // Each key is read in its own try block, so a missing or mistyped value skips only
                // that argument. A null result fails when unboxed into the setter and is caught
                // the same way. The stack trace is printed only when DebugFlags.isDebug is true.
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
                args.setIsCertified((Boolean) BundleReader.read("boolean", bundle, "isCertified"));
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

    public static QtContributeFragment obtain() {
        // The shared builder is created once. Each call gives it a fresh ArgsData, so values from
        // an earlier build are not carried into the next. The with calls and build must therefore
        // follow this obtain before any other obtain replaces args.
        if (instance == null) {
            instance = new QtContributeFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtContributeFragment withRoomId(int roomId) {
        args.setRoomId(roomId);
        return this;
    }

    public QtContributeFragment withUserId(int userId) {
        args.setUserId(userId);
        return this;
    }

    public QtContributeFragment withIsCertified(boolean isCertified) {
        args.setIsCertified(isCertified);
        return this;
    }

    public ContributeFragment build() {
        ContributeFragment fragment = new ContributeFragment();
        // The new fragment holds only the serialized ArgsData; its fields are filled later, when
        // its initComponent calls injectArgs.
        fragment.setArguments(toBundle());
        return fragment;
    }
}
