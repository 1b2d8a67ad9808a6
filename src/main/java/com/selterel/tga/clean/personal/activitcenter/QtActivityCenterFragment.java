/*
 * Moves ActivityCenterFragment's from, roomId and isPushStream from its creator into the
 * fragment's fields. The activity and the dialog call getInstance, the setters and build, which
 * stores an ArgsData object in the fragment's arguments under the fragment's canonical class name.
 * In initData the fragment calls applyArgs, which reads that object or, failing that, plain
 * "from", "roomId" and "isPushStream" entries. Flags record which values were set, and only those
 * overwrite fields. The static instance is shared, and getInstance resets its args, so each chain
 * must finish with build before the next begins.
 */
package com.selterel.tga.clean.personal.activitcenter;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtActivityCenterFragment implements ComponentBinder {
    private static QtActivityCenterFragment instance;
    private static final String ARGS_KEY = ActivityCenterFragment.class.getCanonicalName();
    /**
     * Serializable so it travels whole inside the arguments Bundle and comes back when the
     * fragment is recreated.
     */
    public static class ArgsData implements Serializable {

        private int from;

        private boolean isQtFrom;

        public int getFrom() {
            return from;
        }

        public ArgsData setFrom(int from) {
            // The flag is set only on a change from the current value. From a fresh object,
            // setFrom(-1) as used by the activity is flagged, while setFrom(0), or a dialog gameId
            // of 0, is not, and the fragment's from then stays at its own value.
            if (this.from != from) {
                this.setFromSet(true);
                this.from = from;
            }

            return this;
        }

        private ArgsData setFromSet(boolean isQtFrom) {
            this.isQtFrom = isQtFrom;
            return this;
        }

        private int roomId;

        private boolean isQtRoomId;

        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            if (this.roomId != roomId) {
                this.setRoomIdSet(true);
                this.roomId = roomId;
            }

            return this;
        }

        private ArgsData setRoomIdSet(boolean isQtRoomId) {
            this.isQtRoomId = isQtRoomId;
            return this;
        }

        private boolean isPushStream;

        private boolean isQtIsPushStream;

        public boolean getIsPushStream() {
            return isPushStream;
        }

        public ArgsData setIsPushStream(boolean isPushStream) {
            if (this.isPushStream != isPushStream) {
                this.setIsPushStreamSet(true);
                this.isPushStream = isPushStream;
            }

            return this;
        }

        private ArgsData setIsPushStreamSet(boolean isQtIsPushStream) {
            this.isQtIsPushStream = isQtIsPushStream;
            return this;
        }

    }

    public ArgsData args;

    private QtActivityCenterFragment() {

    }

    @Override
    public boolean bind(Object component) {
        // true means the object was an ActivityCenterFragment and its arguments were applied.
        if (component != null && component instanceof ActivityCenterFragment) {
            applyArgs((ActivityCenterFragment)component);
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public Class getTargetClass() {
        return ActivityCenterFragment.class;
    }

    public static ArgsData getArgs(ActivityCenterFragment component) {
        ArgsData data;
        // An empty ArgsData has every flag false, so the fragment's fields keep their defaults.
        if (component == null || component.getArguments() == null) {
            data = new ArgsData();
        } else {
            // Without the serialized object the Bundle is read entry by entry in readArgs.
            if (component.getArguments().getSerializable(ARGS_KEY) == null) {
                data = readArgs(component.getArguments());
            } else {
                data = (ArgsData)component.getArguments().getSerializable(ARGS_KEY);
            }
        }
        return data;
    }

    public static void applyArgs(ActivityCenterFragment component) {
        if (component == null) {
            return;
        }

        ArgsData data = getArgs(component);

        // Gating on the flag keeps unset values from overwriting the fragment's fields.
        if (data.isQtFrom) {
            component.from = data.getFrom();
        }
        if (data.isQtRoomId) {
            component.roomId = data.getRoomId();
        }
        if (data.isQtIsPushStream) {
            component.isPushStream = data.getIsPushStream();
        }

    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle != null) {
            // Separate try blocks let one failed or missing key skip only its own value; a null
            // result throws on the unboxing cast and lands in the catch block.
            try {
                data.setFrom((int)BundleReader.read("int", bundle, "from"));
            }
            catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                data.setRoomId((int)BundleReader.read("int", bundle, "roomId"));
            }
            catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                // A false read value sets no flag, because setIsPushStream ignores a value equal
                // to the current one.
                data.setIsPushStream((boolean)BundleReader.read("boolean", bundle, "isPushStream"));
            }
            catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
        return data;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Putting the object under ARGS_KEY sends getArgs down the serialized path.
        bundle.putSerializable(ARGS_KEY, this.args);
        return bundle;
    }

    public static QtActivityCenterFragment getInstance() {
        if (instance == null) {
            instance = new QtActivityCenterFragment();
        }
        // A fresh args object per call, on the single shared instance.
        instance.args = new ArgsData();
        return instance;
    }

    public QtActivityCenterFragment setFrom(int from) {
        this.args.setFrom(from);
        return this;
    }

    public QtActivityCenterFragment setRoomId(int roomId) {
        this.args.setRoomId(roomId);
        return this;
    }

    public QtActivityCenterFragment setIsPushStream(boolean isPushStream) {
        this.args.setIsPushStream(isPushStream);
        return this;
    }

    public ActivityCenterFragment build() {
        ActivityCenterFragment component = new ActivityCenterFragment();
        // Each build gives a new fragment with a new Bundle holding the builder's current args.
        component.setArguments(this.toBundle());
        return component;
    }
}
