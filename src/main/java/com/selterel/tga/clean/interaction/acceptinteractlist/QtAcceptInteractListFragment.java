/*
 * Builds AcceptInteractListFragment instances that carry a room id, and later copies that id back
 * into the fragment. A caller chains getInstance, withRoomId and createFragment, which stores an
 * ArgsData under ARGS_KEY in the fragment's arguments. bind, or applyArgs called directly, reads
 * the ArgsData back through getArgs and sets channelKey. One static builder is shared, and
 * getInstance replaces its argsData on every call, so each chain must finish before the next
 * getInstance starts.
 */
package com.selterel.tga.clean.interaction.acceptinteractlist;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtAcceptInteractListFragment implements ComponentBinder {

    private static QtAcceptInteractListFragment instance;
    /**
     * The key is the fragment's canonical class name, so toBundle and getArgs look in the same
     * place for the ArgsData.
     */
    private static final String ARGS_KEY = AcceptInteractListFragment.class.getCanonicalName();
    public ArgsData argsData;

    private QtAcceptInteractListFragment() {
    }

    @Override
    public boolean bind(Object instance) {
        if (instance == null || !(instance instanceof AcceptInteractListFragment)) {
            return false;
        }
        AcceptInteractListFragment target = (AcceptInteractListFragment) instance;
        applyArgs(target);
        return true;
    }

    @Override
    public Class getTargetClass() {
        return AcceptInteractListFragment.class;
    }

    public static ArgsData getArgs(AcceptInteractListFragment instance) {
        // With no fragment or no arguments, an empty ArgsData is returned. Its isQtRoomId is
        // false, so applyArgs changes nothing.
        if (instance == null || instance.getArguments() == null) {
            return new ArgsData();
        }


        Bundle bundle = instance.getArguments();
        ArgsData data;
        // Arguments not written by toBundle fall back to parseArgs, which reads a plain "roomId"
        // entry instead.
        if (bundle.getSerializable(ARGS_KEY) == null) {
            data =  parseArgs(instance.getArguments());
        } else {
            data = (ArgsData) instance.getArguments().getSerializable(ARGS_KEY);
        }
        return data;
    }

    public static void applyArgs(AcceptInteractListFragment instance) {
        if (instance == null) {
            return;
        }
        ArgsData data = getArgs(instance);
        // Only a room id that was explicitly set overwrites channelKey; otherwise the fragment
        // keeps its current value.
        if (data.isQtRoomId) {
            instance.channelKey = data.getRoomId();
        }
    }

    private static ArgsData parseArgs(Bundle instance) {
        ArgsData data = new ArgsData();
        if (instance != null) {

            try {
                data.setRoomId((String) BundleReader.read
                        ("java.lang.String", instance, "roomId"));
            } catch (Exception e) {
                // A failed read is swallowed, leaving roomId null and isQtRoomId false. The stack
                // trace prints only when DebugFlags reports debug.
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, argsData);
        return bundle;
    }

    public static QtAcceptInteractListFragment getInstance() {
        if (instance == null) {
            instance = new QtAcceptInteractListFragment();
        }
        instance.argsData = new ArgsData();
        return instance;
    }

    public QtAcceptInteractListFragment withRoomId(String roomId) {
        argsData.setRoomId(roomId);
        return this;
    }

    public AcceptInteractListFragment createFragment() {
        AcceptInteractListFragment fragment = new AcceptInteractListFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }

    public static class ArgsData implements Serializable {

        private boolean isQtRoomId;
        private String roomId;

        public String getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(String roomId) {

            // This compares references, so the flag goes true whenever the new value is a
            // different object, for example null to "42". Passing null to a fresh ArgsData leaves
            // the flag false.
            if (this.roomId != roomId)
                setQtRoomId(true);

            this.roomId = roomId;
            return this;
        }

        private ArgsData setQtRoomId(boolean qtRoomId) {
            isQtRoomId = qtRoomId;
            return this;
        }
    }
}
