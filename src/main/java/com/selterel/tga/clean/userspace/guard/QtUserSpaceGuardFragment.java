/*
 * Copies a UserSpaceGuardFragment's Bundle arguments into its hId, imgUrl and roomId fields.
 * getArgsData uses a whole ArgsData stored under the fragment's canonical class name when there is
 * one. Otherwise parseArgs reads each key on its own through BundleReader. ArgsData records which
 * values were actually set, and injectArgs copies only those, so unset fields keep their current
 * values.
 */
package com.selterel.tga.clean.userspace.guard;

import android.os.Bundle;

import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtUserSpaceGuardFragment implements ComponentBinder {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static QtUserSpaceGuardFragment instance;
    /**
     * Bundle key for a serialized ArgsData holding all arguments at once.
     */
    private static final String ARG_KEY = UserSpaceGuardFragment.class.getCanonicalName();

    private QtUserSpaceGuardFragment(){}

    @Override
    public boolean tryBind(Object o) {
        // Binds and returns true only for a UserSpaceGuardFragment; any other object, or null,
        // returns false.
        if (o != null && o instanceof UserSpaceGuardFragment){
            injectArgs(((UserSpaceGuardFragment) o));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Class getTargetClass() {
        return UserSpaceGuardFragment.class;
    }

    /**
     * Replaced with a fresh, empty ArgsData on every getInstance call.
     */
    public ArgsData args;

    public static ArgsData getArgsData(UserSpaceGuardFragment target) {
        // With no target or no arguments, the returned ArgsData has all flags false, so injectArgs
        // changes nothing.
        if (target == null || target.getArguments() == null) return new ArgsData();
        ArgsData entity = (ArgsData) target.getArguments().getSerializable(ARG_KEY);
        if (entity == null) {
            entity = parseArgs(target.getArguments());
        } else {
            entity = (ArgsData)target.getArguments().getSerializable(ARG_KEY);
        }
        return entity;
    }

    public static void injectArgs(UserSpaceGuardFragment target) {
        if (target == null) return;
        ArgsData argsData = getArgsData(target);
        // Each field is written only if its flag is set. A room id read as 0 never sets its flag,
        // so the fragment's roomId keeps its default.
        if (argsData.isQtHId) {
        target.hId = argsData.getHId();
        }
        if (argsData.isQtImgUrl) {
        target.imgUrl = argsData.getImgUrl();
        }
        if (argsData.isQtRoomId) {
        target.roomId = argsData.getRoomId();
        }
    }

    // Reads each argument from the bundle by its key; a failed read leaves that value unset.
    private static ArgsData parseArgs(Bundle bundle) {
        ArgsData entity = new ArgsData();
        if (bundle != null) {
            try {
                entity.setHId(((String)BundleReader.read("java.lang.String", bundle, "hId")));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) e.printStackTrace();
            }
            try {
                entity.setImgUrl(((String)BundleReader.read("java.lang.String", bundle, "imgUrl")));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) e.printStackTrace();
            }
            try {
                // A null read fails on intValue with a NullPointerException, which the catch below
                // absorbs.
                entity.setRoomId(((Integer)BundleReader.read("int", bundle, "roomId")).intValue());
            } catch (Exception e) {
                if (DebugFlags.isDebug()) e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * Serializable, so a whole instance can be put in a Bundle and read back by getSerializable.
     */
    public static class ArgsData implements Serializable{

        private String hId;

        private boolean isQtHId;
        public String getHId() {
            return hId;
        }

        public ArgsData setHId(String value) {
            // The flag is set only when the value changes. String values are compared by
            // reference, and setting null on a fresh instance leaves the flag false.
            if (this.hId != value) {
                setQtHId(true);
            this.hId = value;
            }
            return this;
        }

        private ArgsData setQtHId(boolean value) {
            isQtHId = value;
            return this;
        }

        private String imgUrl;

        private boolean isQtImgUrl;
        public String getImgUrl() {
            return imgUrl;
        }

        public ArgsData setImgUrl(String value) {
            if (this.imgUrl != value) {
                setQtImgUrl(true);
            this.imgUrl = value;
            }
            return this;
        }

        private ArgsData setQtImgUrl(boolean value) {
            isQtImgUrl = value;
            return this;
        }

        private int roomId;

        private boolean isQtRoomId;
        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int value) {
            // Example: on a fresh instance setRoomId(0) matches the default 0, so isQtRoomId stays
            // false, while setRoomId(5) sets it.
            if (this.roomId != value) {
                setQtRoomId(true);
            this.roomId = value;
            }
            return this;
        }

        private ArgsData setQtRoomId(boolean value) {
            isQtRoomId = value;
            return this;
        }

    }

    public static QtUserSpaceGuardFragment getInstance(){
        // The instance is kept, but its args are reset to an empty ArgsData on each call.
        if (instance == null) instance = new QtUserSpaceGuardFragment();
        instance.args = new ArgsData();
        return instance;
    }

}
