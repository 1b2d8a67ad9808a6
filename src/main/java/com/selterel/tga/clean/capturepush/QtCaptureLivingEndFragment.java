/*
 * Builds end-panel fragments and restores their arguments. A caller takes the shared builder from
 * obtain, sets type, duration and room info, and gets a fragment whose arguments hold the ArgsData
 * serialized under the fragment's canonical class name. On the fragment side, applyArgs looks for
 * that ArgsData and, when it is absent, reads the separate keys type, duration and mLivingRoomInfo
 * instead. It copies only the values whose set-flags are true into the fragment's fields. bind
 * lets the same logic run through the ComponentBinder interface for any CaptureLivingEndFragment.
 */
package com.selterel.tga.clean.capturepush;

import android.os.Bundle;

import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.DebugFlags;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtCaptureLivingEndFragment implements ComponentBinder {
    /**
     * One shared builder exists. Each obtain call replaces its args, so a chain has to reach
     * createFragment before the next obtain.
     */
    private static QtCaptureLivingEndFragment instance;
    private static final String ARGS_KEY = CaptureLivingEndFragment.class.getCanonicalName();

    public ArgsData args;

    private QtCaptureLivingEndFragment() {
    }

    @Override
    public boolean bind(Object object) {
        // Returns true only for a CaptureLivingEndFragment. Any other object, or null, is left
        // untouched and returns false.
        if (object != null && object instanceof CaptureLivingEndFragment) {
            applyArgs((CaptureLivingEndFragment) object);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return CaptureLivingEndFragment.class;
    }

    /**
     * Each value has a flag that is set only when a setter changes it. For example, on a fresh
     * instance setType(0) leaves isQtType false, and setMLivingRoomInfo(null) leaves its flag
     * false too.
     */
    public static class ArgsData implements Serializable {
        private int type;
        private boolean isQtType;

        public int getType() {
            return type;
        }

        public ArgsData setType(int type) {
            if (this.type != type) {
                markTypeSet(true);
                this.type = type;
            }
            return this;
        }

        private ArgsData markTypeSet(boolean value) {
            this.isQtType = value;
            return this;
        }

        private int duration;
        private boolean isQtDuration;

        public int getDuration() {
            return duration;
        }

        public ArgsData setDuration(int duration) {
            if (this.duration != duration) {
                markDurationSet(true);
                this.duration = duration;
            }
            return this;
        }

        private ArgsData markDurationSet(boolean value) {
            this.isQtDuration = value;
            return this;
        }

        private LivingRoomInfo mLivingRoomInfo;
        private boolean isQtMLivingRoomInfo;

        public LivingRoomInfo getMLivingRoomInfo() {
            return mLivingRoomInfo;
        }

        public ArgsData setMLivingRoomInfo(LivingRoomInfo mLivingRoomInfo) {
            // Compares references, so passing the same object again does not mark the flag a
            // second time. The flag is never cleared.
            if (this.mLivingRoomInfo != mLivingRoomInfo) {
                markRoomInfoSet(true);
                this.mLivingRoomInfo = mLivingRoomInfo;
            }
            return this;
        }

        private ArgsData markRoomInfoSet(boolean value) {
            this.isQtMLivingRoomInfo = value;
            return this;
        }

    }

    public static ArgsData getArgsData(CaptureLivingEndFragment f) {
        if (f != null && f.getArguments() != null) {
            // The serialized ArgsData under ARGS_KEY takes priority. The individual keys are read
            // only when that entry is missing.
            return f.getArguments().getSerializable(ARGS_KEY) == null ? parseArgs(f.getArguments()) : (ArgsData) f.getArguments().getSerializable(ARGS_KEY);
        }
        // With no fragment or no arguments, every flag is false, so applyArgs leaves the
        // fragment's fields at their defaults.
        return new ArgsData();
    }

    public static void applyArgs(CaptureLivingEndFragment f) {
        if (f != null) {
            ArgsData argsData = getArgsData(f);
            // Only flagged values overwrite the fragment's fields, so an unset value keeps
            // whatever the field already holds.
            if (argsData.isQtType) {
                f.endType = argsData.getType();
            }
            if (argsData.isQtDuration) {
                f.duration = argsData.getDuration();
            }
            if (argsData.isQtMLivingRoomInfo) {
                f.livingRoomInfo = argsData.getMLivingRoomInfo();
            }
        }
    }

    // reads each argument from its own bundle key when no serialized ArgsData is present
    private static ArgsData parseArgs(Bundle argsBundle) {
        ArgsData args = new ArgsData();
        if (argsBundle != null) {
            // Each key is read in its own try block, so a missing or mistyped key skips only that
            // value and leaves its flag unset. The stack trace is printed only in debug builds.
            try {
                args.setType((Integer) BundleReader.read("int", argsBundle, "type"));

            } catch (Exception e) {
                if (DebugFlags.isDebug())
                    e.printStackTrace();
            }
            try {
                args.setDuration((Integer) BundleReader.read("int", argsBundle, "duration"));

            } catch (Exception e) {
                if (DebugFlags.isDebug())
                    e.printStackTrace();
            }
            try {
                args.setMLivingRoomInfo((LivingRoomInfo) BundleReader.read("com.selterel.basedomain.entity.LivingRoomInfo", argsBundle, "mLivingRoomInfo"));

            } catch (Exception e) {
                if (DebugFlags.isDebug())
                    e.printStackTrace();
            }
        }
        return args;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The ArgsData is stored under the fragment's canonical class name, which is the same key
        // getArgsData looks up.
        bundle.putSerializable(ARGS_KEY, args);
        return bundle;
    }

    public static QtCaptureLivingEndFragment obtain() {
        if (instance == null) {
            instance = new QtCaptureLivingEndFragment();
        }
        // A new ArgsData is created on every call, so values from an earlier chain never carry
        // into the next fragment.
        instance.args = new ArgsData();
        return instance;
    }

    public QtCaptureLivingEndFragment setType2(int type) {
        args.setType(type);
        return this;
    }

    public QtCaptureLivingEndFragment setDuration2(int duration) {
        args.setDuration(duration);
        return this;
    }

    public QtCaptureLivingEndFragment setRoomInfo(LivingRoomInfo mLivingRoomInfo) {
        args.setMLivingRoomInfo(mLivingRoomInfo);
        return this;
    }

    public CaptureLivingEndFragment createFragment() {
        CaptureLivingEndFragment f = new CaptureLivingEndFragment();
        // Arguments are attached when the fragment is created, so the setters must all be called
        // before this.
        f.setArguments(this.toBundle());
        return f;
    }
}
