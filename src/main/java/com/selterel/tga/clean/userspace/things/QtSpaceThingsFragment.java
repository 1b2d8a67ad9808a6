/*
 * Reads and injects the arguments of SpaceThingsFragment. bind or injectArgs gets an ArgsData from
 * the fragment's arguments Bundle. That is either a whole Serializable stored under the fragment's
 * canonical class name or, failing that, one rebuilt from the separate "mUid" and "entity"
 * entries. The flagged values are then copied into the fragment's userId and spaceThingsEntity.
 * getInstance hands out one shared instance with a fresh ArgsData in its public argsData field.
 */
package com.selterel.tga.clean.userspace.things;

import android.os.Bundle;

import com.selterel.basedomain.entity.clean.spacething.SpaceThingsEntity;
import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

public class QtSpaceThingsFragment implements ComponentBinder {
    /**
     * Key under which a whole ArgsData is looked up in the arguments Bundle.
     */
    private static final String ARGS_KEY = SpaceThingsFragment.class.getCanonicalName();
    private static QtSpaceThingsFragment mInstance;
    public QtSpaceThingsFragment.ArgsData argsData;

    private QtSpaceThingsFragment() {
    }

    @Override
    public boolean bind(Object target) {
        if (target != null && target instanceof SpaceThingsFragment) {
            SpaceThingsFragment that = (SpaceThingsFragment)target;
            injectArgs(that);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Class getTargetClass() {
        return SpaceThingsFragment.class;
    }

    public static QtSpaceThingsFragment.ArgsData getArgsData(SpaceThingsFragment target) {
        // Three outcomes: a null fragment or null arguments give an empty ArgsData, a stored
        // ArgsData is returned as is, and otherwise the separate entries are read. The result is
        // never null, which injectArgs depends on.
        return target != null && target.getArguments() != null?(target.getArguments().getSerializable(ARGS_KEY) == null?readArgsFromBundle(target.getArguments()):(QtSpaceThingsFragment.ArgsData)target.getArguments().getSerializable(ARGS_KEY)):new QtSpaceThingsFragment.ArgsData();
    }

    public static void injectArgs(SpaceThingsFragment that) {
        if(that != null) {
            QtSpaceThingsFragment.ArgsData data = getArgsData(that);
            // Only flagged values are copied, so a uid of 0 or a null entity on a fresh ArgsData
            // never sets a flag and leaves the fragment's fields untouched.
            if(data.isQtMUid) {
                that.userId = data.getMUid();
            }

            if(data.isQtEntity) {
                that.spaceThingsEntity = data.getEntity();
            }
        }

    }

    private static QtSpaceThingsFragment.ArgsData readArgsFromBundle(Bundle bundle) {
        QtSpaceThingsFragment.ArgsData args = new QtSpaceThingsFragment.ArgsData();
        if(bundle != null) {
            // Separate try blocks keep a bad uid entry from stopping the entity read; failures
            // print only when DebugFlags.isDebug() is true.
            try {
                args.setMUid(((Integer)BundleReader.read("int", bundle, "mUid")).intValue());
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                args.setEntity((SpaceThingsEntity)BundleReader.read("com.selterel.basedomain.entity.clean.spacething.SpaceThingsEntity", bundle, "entity"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }

        return args;
    }

    public static QtSpaceThingsFragment getInstance() {
        if(mInstance == null) {
            mInstance = new QtSpaceThingsFragment();
        }

        // Resets the args on each call while reusing the single instance.
        mInstance.argsData = new QtSpaceThingsFragment.ArgsData();
        return mInstance;
    }

    /**
     * Each value travels with a flag that its setter turns on only when the value changes; nothing
     * here turns a flag off.
     */
    public static class ArgsData implements Serializable {
        private boolean isQtMUid;
        private int mUid;
        private boolean isQtEntity;
        private SpaceThingsEntity entity;

        public ArgsData() {
        }

        public int getMUid() {
            return this.mUid;
        }

        public QtSpaceThingsFragment.ArgsData setMUid(int uid) {
            if(this.mUid != uid) {
                this.markUidSet(true);
                this.mUid = uid;
            }

            return this;
        }

        private QtSpaceThingsFragment.ArgsData markUidSet(boolean flag) {
            this.isQtMUid = flag;
            return this;
        }

        public SpaceThingsEntity getEntity() {
            return this.entity;
        }

        public QtSpaceThingsFragment.ArgsData setEntity(SpaceThingsEntity entity) {
            // Reference comparison: setting the same entity object twice flags it once, and
            // setting null on a fresh instance flags nothing.
            if(this.entity != entity) {
                this.markEntitySet(true);
                this.entity = entity;
            }

            return this;
        }

        private QtSpaceThingsFragment.ArgsData markEntitySet(boolean flag) {
            this.isQtEntity = flag;
            return this;
        }
    }
}
