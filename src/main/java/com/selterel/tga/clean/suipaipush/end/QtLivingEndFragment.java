/*
 * Reads LivingEndFragment's end type from its argument Bundle and writes it into the fragment.
 * getArgs prefers a whole ArgsData stored under the fragment's canonical class name, and otherwise
 * parses an int under the key "type". applyArgs copies the type only when ArgsData marks it as
 * set; inject runs the same step through ComponentBinder, and getInstance returns one shared
 * binder whose args are reset on every call.
 */
package com.selterel.tga.clean.suipaipush.end;

import android.os.Bundle;

import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

public class QtLivingEndFragment implements ComponentBinder {
    public ArgsData args;
    private static QtLivingEndFragment instance;
    private static final String CLASS_NAME = LivingEndFragment.class.getCanonicalName();

    private QtLivingEndFragment() {
    }

    @Override
    public boolean inject(Object object) {
        if (object != null && object instanceof LivingEndFragment) {
            QtLivingEndFragment.applyArgs((LivingEndFragment) object);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return LivingEndFragment.class;
    }

    public static ArgsData getArgs(LivingEndFragment target) {
        if (target != null && target.getArguments() != null) {
            if (target.getArguments().getSerializable(CLASS_NAME) == null) {
                return parseArgs(target.getArguments());
            } else {
                return (ArgsData) target.getArguments().getSerializable(CLASS_NAME);
            }
        }
        // A null target or null arguments yield an empty ArgsData, whose unset flag makes
        // applyArgs a no-op.
        return new ArgsData();
    }

    public static void applyArgs(LivingEndFragment target) {
        if (target != null) {
            ArgsData argsData = getArgs(target);
            // The flag is false for a default ArgsData and for a type of 0, so endType keeps its
            // prior value then.
            if (argsData.isQtType) {
                target.endType = argsData.getType();
            }
        }
    }

    private static ArgsData parseArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle != null) {
            try {
                data.setType(
                        (Integer) BundleReader.read("int", bundle, "type")
                );
            } catch (Exception e) {
                // A failed read is swallowed and printed only in debug builds, leaving the type
                // unset.
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public static QtLivingEndFragment getInstance() {
        if (instance == null) {
            instance = new QtLivingEndFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public static class ArgsData implements Serializable {
        private boolean isQtType;


        private int type;

        public int getType() {
            return type;
        }

        public ArgsData setType(int type) {
            // The type is marked set only when it differs from the current value. A fresh instance
            // holds 0, so setType(101) sets the flag but setType(0) does not.
            if (this.type != type) {
                this.setQtType(true);
                this.type = type;
            }
            return this;
        }


        private ArgsData setQtType(boolean state) {
            this.isQtType = state;
            return this;
        }
    }


}
