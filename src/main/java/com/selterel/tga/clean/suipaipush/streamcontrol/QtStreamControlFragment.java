/*
 * Fills StreamControlFragment's roomInfo from its argument Bundle. injectInto accepts only that
 * fragment type. Arguments are read as a serialized ArgsData stored under the fragment class's
 * canonical name, or, when that entry is absent, by reading a LivingRoomInfo under "roomInfo"
 * through BundleReader. The fragment's field is overwritten only when ArgsData's flag was set by a
 * setRoomInfo call with a different object. getInstance returns a shared instance whose args are
 * replaced with a fresh ArgsData on every call.
 */
package com.selterel.tga.clean.suipaipush.streamcontrol;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtStreamControlFragment implements ComponentBinder {
    private QtStreamControlFragment() {

    }

    @Override
    public boolean injectInto(Object target) {
        // Null targets and other types return false, and nothing is touched.
        if (target == null || !(target instanceof StreamControlFragment))
            return false;

        StreamControlFragment fragment = (StreamControlFragment) target;

        injectRoomInfo(fragment);

        return true;
    }

    @Override
    public Class getTargetClass() {
        return StreamControlFragment.class;
    }

    /**
     * The serialized ArgsData is looked up under StreamControlFragment's canonical class name.
     */
    private final static String argsKey = StreamControlFragment.class.getCanonicalName();

    public ArgsData args;

    public static class ArgsData implements Serializable {
        private boolean isQtRoomInfo;

        private LivingRoomInfo roomInfo;

        public LivingRoomInfo getRoomInfo() {
            return roomInfo;
        }

        public ArgsData setRoomInfo(LivingRoomInfo roomInfo) {
            // The comparison is by reference. Passing null to a fresh ArgsData leaves the flag
            // false, so a missing roomInfo never clears the fragment's existing value.
            if (this.roomInfo != roomInfo) {
                setQtRoomInfo(true);

                this.roomInfo = roomInfo;
            }

            return this;
        }

        private ArgsData setQtRoomInfo(boolean state) {
            isQtRoomInfo = state;

            return this;
        }
    }

    public static ArgsData getArgs(StreamControlFragment fragment) {
        if (fragment == null || fragment.getArguments() == null)
            return new ArgsData();

        // A stored ArgsData wins; only when that key holds nothing is the raw "roomInfo" entry
        // read.
        return fragment.getArguments().getSerializable(argsKey) == null ? readArgs(fragment.getArguments()) : (ArgsData) fragment.getArguments().getSerializable(argsKey);
    }

    public static void injectRoomInfo(StreamControlFragment fragment) {

        if (fragment == null)
            return;

        ArgsData args = getArgs(fragment);

        // When the flag is false, the fragment keeps whatever roomInfo it already had.
        if (args.isQtRoomInfo) {
            fragment.roomInfo = args.getRoomInfo();
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle == null)
            return args;

        try {
            // Read failures are swallowed and printed only in debug builds; the returned args then
            // have the flag false.
            args.setRoomInfo((LivingRoomInfo) BundleReader.read("com.selterel.basedomain.entity.LivingRoomInfo", bundle, "roomInfo"));
        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }
        return args;
    }

    private static QtStreamControlFragment instance;

    public static QtStreamControlFragment getInstance() {

        if (instance == null) {
            instance = new QtStreamControlFragment();
        }

        // Any args set by an earlier caller are replaced with empty ones on each call.
        instance.args = new ArgsData();

        return instance;
    }
}
