/*
 * Carries MyInteractFragment's room id through its arguments Bundle. Callers chain obtain,
 * withRoomId and build: obtain reuses one shared instance with fresh ArgsData, and build stores
 * that ArgsData as a Serializable under the fragment class's canonical name. On the receiving
 * side, applyArgs reads the Serializable back or falls back to a plain "roomId" string entry. It
 * copies roomId into the fragment only when the flag set by setRoomId is true.
 */
package com.selterel.tga.clean.interaction.myinteract;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtMyInteractFragment implements ComponentBinder {
    private static QtMyInteractFragment instance;
    private static final String ARGS_KEY = MyInteractFragment.class.getCanonicalName();

    public static class ArgsData implements Serializable {
        private boolean isQtRoomId;
        private String roomId;

        public String getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(String roomId) {
            // The flag is set only when the new reference differs from the stored one, so setting
            // null on fresh data leaves it false, and applyArgs then leaves the fragment's roomId
            // untouched.
            if (this.roomId != roomId) {
                setQtRoomId(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData setQtRoomId(boolean qtRoomId) {
            isQtRoomId = qtRoomId;
            return this;
        }
    }

    private QtMyInteractFragment() {
    }

    public ArgsData args;

    @Override
    public boolean bind(Object target) {
        // Returns false for anything that is not a MyInteractFragment, null included.
        if (target != null && target instanceof MyInteractFragment) {
            applyArgs((MyInteractFragment) target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return MyInteractFragment.class;
    }

    public static ArgsData getArgs(MyInteractFragment fragment) {
        // Prefers the Serializable ArgsData under ARGS_KEY; a fragment without arguments gets an
        // empty ArgsData whose flag is false.
        if (fragment != null && fragment.getArguments() != null) {
            if (fragment.getArguments().getSerializable(ARGS_KEY) != null) {
                return (ArgsData) fragment.getArguments().getSerializable(ARGS_KEY);
            } else {
                return readArgs(fragment.getArguments());
            }
        }
        return new ArgsData();
    }

    public static void applyArgs(MyInteractFragment fragment) {
        if (fragment == null) {
            return;
        }
        ArgsData args = getArgs(fragment);
        if (args.isQtRoomId) {
            fragment.roomId = args.getRoomId();
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        try {
            if (bundle != null) {
                data.setRoomId((java.lang.String) BundleReader.read("java.lang.String", bundle, "roomId"));
            }
        } catch (Exception e) {
            // Read failures are swallowed, printed only in debug mode, and leave the data empty.
            if (DebugFlags.isDebug()) e.printStackTrace();
        }
        return data;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, args);
        return bundle;
    }

    public static QtMyInteractFragment obtain() {
        // One instance is shared across calls and each obtain replaces its args, so a builder
        // chain must reach build before the next obtain.
        if (instance == null) {
            instance = new QtMyInteractFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtMyInteractFragment withRoomId(String roomId) {
        args.setRoomId(roomId);
        return this;
    }

    public MyInteractFragment build() {
        MyInteractFragment fragment = new MyInteractFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }
}
