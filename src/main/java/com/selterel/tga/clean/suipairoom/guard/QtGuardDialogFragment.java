/*
 * Builds GuardDialogFragment instances with their arguments and reads those arguments back.
 * getInstance gives each builder chain a fresh ArgsData, the with methods fill it, and build
 * stores it in the arguments as a single Serializable under the fragment's canonical class name.
 * On the receiving side, applyArgs reads that entry back. If the entry is absent, it reads the
 * separate keys hostId, imgUrl, roomId and isStream, then copies only the fields whose change flag
 * is set. The builder is one shared static object, so a chain must reach build before any other
 * getInstance call replaces args.
 */
package com.selterel.tga.clean.suipairoom.guard;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtGuardDialogFragment implements ComponentBinder {
    private static QtGuardDialogFragment instance;
    /**
     * Bundle key for the whole ArgsData, used by both toBundle and getArgs.
     */
    private static final String argsKey = GuardDialogFragment.class.getCanonicalName();
    public ArgsData args;

    private QtGuardDialogFragment() {
    }

    @Override
    public boolean bind(Object target) {
        // instanceof is already false for null, so any target that is not a GuardDialogFragment
        // returns false and is left unchanged.
        if (target != null && target instanceof GuardDialogFragment) {
            applyArgs((GuardDialogFragment) target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return GuardDialogFragment.class;
    }

    /**
     * With no target or no arguments, this returns an empty ArgsData with every flag false, so
     * applyArgs changes nothing.
     */
    public static ArgsData getArgs(GuardDialogFragment target) {
        ArgsData data;
        if (target != null && target.getArguments() != null) {
            if (target.getArguments().getSerializable(argsKey) == null) {
                data = readArgs(target.getArguments());
            } else {
                data = (ArgsData) target.getArguments().getSerializable(argsKey);
            }
        } else {
            data = new ArgsData();
        }
        return data;
    }

    /**
     * Copies values field by field, guarded by each flag, so fields the sender never set keep
     * their current values in the target.
     */
    public static void applyArgs(GuardDialogFragment target) {
        if (target != null) {
            ArgsData data = getArgs(target);
            if (data.isQtHostId) {
                target.hostId = data.getHostId();
            }
            if (data.isQtImgUrl) {
                target.imgUrl = data.getImgUrl();
            }
            if (data.isQtRoomId) {
                target.roomId = data.getRoomId();
            }
            if (data.isQtIsStream) {
                target.isStream = data.getIsStream();
            }
        }
    }

    /**
     * Fallback for bundles without the serialized entry. Each key is read in its own try, so one
     * failing key does not stop the others. A failed read leaves that field's flag false. For
     * example, if the read for roomId returns null, unboxing it throws NullPointerException inside
     * the try.
     */
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle != null) {
            try {
                data.setHostId((String) BundleReader.read("java.lang.String", bundle, "hostId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setImgUrl((String) BundleReader.read("java.lang.String", bundle, "imgUrl"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setRoomId((Integer) BundleReader.read("int", bundle, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setIsStream((Boolean) BundleReader.read("boolean", bundle, "isStream"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    /**
     * Reuses one static builder but resets args on every call, so flags from a previous chain
     * never leak into the next build.
     */
    public static QtGuardDialogFragment getInstance() {
        if (instance == null) {
            instance = new QtGuardDialogFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtGuardDialogFragment withHostId(String hostId) {
        args.setHostId(hostId);
        return this;
    }

    public QtGuardDialogFragment withImgUrl(String imgUrl) {
        args.setImgUrl(imgUrl);
        return this;
    }

    public QtGuardDialogFragment withRoomId(int roomId) {
        args.setRoomId(roomId);
        return this;
    }

    public QtGuardDialogFragment withIsStream(boolean isStream) {
        args.setIsStream(isStream);
        return this;
    }

    public GuardDialogFragment build() {
        GuardDialogFragment instance = new GuardDialogFragment();
        instance.setArguments(toBundle());
        return instance;
    }

    /**
     * Carries the four values, each with a flag that a setter raises when the value changes. The
     * flags are never lowered again, and applyArgs copies only flagged values.
     */
    public static class ArgsData implements Serializable {
        private String hostId;
        private String imgUrl;
        private int roomId;
        private boolean isStream;
        private boolean isQtHostId;
        private boolean isQtImgUrl;
        private boolean isQtRoomId;
        private boolean isQtIsStream;

        public String getHostId() {
            return hostId;
        }

        public ArgsData setHostId(final String hostId) {
            // Compares references, so passing the same String instance does not raise the flag,
            // while an equal but distinct String does. On fresh data, null leaves the flag false
            // and "" raises it.
            if (this.hostId != hostId) {
                this.setHostIdChanged(true);
                this.hostId = hostId;
            }
            return this;
        }

        private ArgsData setHostIdChanged(final boolean isQtHostId) {
            this.isQtHostId = isQtHostId;
            return this;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public ArgsData setImgUrl(final String imgUrl) {
            if (this.imgUrl != imgUrl) {
                this.setImgUrlChanged(true);
                this.imgUrl = imgUrl;
            }
            return this;
        }

        private ArgsData setImgUrlChanged(final boolean isQtImgUrl) {
            this.isQtImgUrl = isQtImgUrl;
            return this;
        }

        public int getRoomId() {
            return roomId;
        }

        /**
         * On fresh data, setting 0 matches the initial roomId, so the flag stays false and
         * applyArgs never copies it.
         */
        public ArgsData setRoomId(final int roomId) {
            if (this.roomId != roomId) {
                this.setRoomIdChanged(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData setRoomIdChanged(final boolean isQtRoomId) {
            this.isQtRoomId = isQtRoomId;
            return this;
        }

        public boolean getIsStream() {
            return isStream;
        }

        /**
         * Same rule as setRoomId: false on fresh data is not flagged, so only true is ever applied
         * to the target.
         */
        public ArgsData setIsStream(final boolean isStream) {
            if (this.isStream != isStream) {
                this.setIsStreamChanged(true);
                this.isStream = isStream;
            }
            return this;
        }

        private ArgsData setIsStreamChanged(final boolean isQtIsStream) {
            this.isQtIsStream = isQtIsStream;
            return this;
        }
    }
}
