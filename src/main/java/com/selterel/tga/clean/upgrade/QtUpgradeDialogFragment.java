/*
 * Carries the room ID into UpgradeDialogFragment through its arguments Bundle. getInstance,
 * setRoomID2 and build create the fragment with an ArgsData stored under ARGS_KEY. bindArgs later
 * reads that ArgsData back, or parses a plain "roomID" int from the Bundle, and writes it into the
 * fragment's roomId. The static instance is reused, and every getInstance call resets its args.
 */
package com.selterel.tga.clean.upgrade;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtUpgradeDialogFragment implements ComponentBinder {

    private static QtUpgradeDialogFragment instance;

    private static final String ARGS_KEY = UpgradeDialogFragment.class.getCanonicalName();

    public static class ArgsData implements Serializable {
        private int roomID;
        private boolean isQtRoomID;

        public int getRoomID() {
            return roomID;
        }

        public ArgsData setRoomID(int roomID) {
            // A fresh ArgsData holds 0, so setRoomID(0) leaves the flag false. The fragment then
            // keeps roomId 0, which it shows as an error.
            if (this.roomID != roomID) {
                setQtFlag(true);
                this.roomID = roomID;
            }
            return this;
        }

        private ArgsData setQtFlag(boolean flag) {
            this.isQtRoomID = flag;
            return this;
        }
    }

    public ArgsData args;

    private QtUpgradeDialogFragment() {
    }

    @Override
    public boolean bind(Object targetComponent) {

        if (targetComponent == null || !(targetComponent instanceof UpgradeDialogFragment)) {
            return false;
        }
        bindArgs(((UpgradeDialogFragment) targetComponent));

        return true;
    }

    @Override
    public Class getTargetClass() {
        return UpgradeDialogFragment.class;
    }

    public static ArgsData getArgs(UpgradeDialogFragment target) {
        // A fragment without arguments gets an empty, unflagged ArgsData.
        if ((target == null) || (target.getArguments() == null)) {
            return new QtUpgradeDialogFragment.ArgsData();
        }

        if (target.getArguments().getSerializable(ARGS_KEY) == null) {
            return parseArgsFromBundle(target.getArguments());
        }

        return (ArgsData) target.getArguments().getSerializable(ARGS_KEY);
    }

    public static void bindArgs(UpgradeDialogFragment target) {
        if (target != null) {
            ArgsData args = getArgs(target);
            if (args.isQtRoomID) {
                target.roomId = args.getRoomID();
            }
        }
    }

    private static ArgsData parseArgsFromBundle(Bundle bundle) {
        ArgsData args = new QtUpgradeDialogFragment.ArgsData();

        if (bundle != null) {
            try {
                // If the key is missing and null comes back, unboxing to int throws, and the catch
                // leaves the args unflagged.
                args.setRoomID(((Integer) BundleReader.readFromBundle("int", bundle, "roomID")));

            } catch (Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    public Bundle buildArguments() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, args);

        return bundle;
    }

    public static QtUpgradeDialogFragment getInstance() {
        if (instance == null) {
            instance = new QtUpgradeDialogFragment();
        }

        // Fresh args on each call keep a previous room ID from leaking into the next fragment.
        instance.args = new QtUpgradeDialogFragment.ArgsData();

        return instance;
    }

    public QtUpgradeDialogFragment setRoomID2(int roomID) {
        this.args.setRoomID(roomID);
        return this;
    }

    /**
     * Each call creates a new fragment whose arguments hold the current args.
     */
    public UpgradeDialogFragment build() {
        UpgradeDialogFragment target = new UpgradeDialogFragment();

        target.setArguments(this.buildArguments());
        return target;
    }
}
