/*
 * Moves ActivityCenterDialog's gameId, roomId and isPushStream from the code that creates the
 * dialog into the dialog's fields. A caller chains getInstance, the setters and build, which
 * stores one ArgsData object in the dialog's arguments under the dialog's canonical class name.
 * applyArgs reads that object back, or, when it is absent, reads plain "gameId", "roomId" and
 * "isPushStream" entries from the same Bundle. Every ArgsData value has a flag, and only flagged
 * values overwrite the dialog's fields. One static instance serves every builder chain and
 * getInstance replaces its args, so a chain has to reach build before another chain starts.
 */
package com.selterel.tga.clean.personal.activitcenter;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtActivityCenterDialog implements ComponentBinder {
    private static QtActivityCenterDialog instance;
    private static final String ARGS_KEY = ActivityCenterDialog.class.getCanonicalName();
    /**
     * Serializable so the whole object can be put into the arguments Bundle and read back after
     * the dialog is recreated.
     */
    public static class ArgsData implements Serializable {

        private int gameId;

        private boolean isQtGameId;

        public int getGameId() {
            return gameId;
        }

        public ArgsData setGameId(int gameId) {
            // The flag is set only when the value differs from the current one. On a fresh
            // ArgsData, setGameId(0) or setIsPushStream(false) therefore sets no flag, and
            // applyArgs leaves that dialog field untouched.
            if (this.gameId != gameId) {
                this.setGameIdSet(true);
                this.gameId = gameId;
            }

            return this;
        }

        private ArgsData setGameIdSet(boolean isQtGameId) {
            this.isQtGameId = isQtGameId;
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

    private QtActivityCenterDialog() {

    }

    @Override
    public boolean bind(Object component) {
        // Returns true only when the object is an ActivityCenterDialog and its arguments have been
        // applied.
        if (component != null && component instanceof ActivityCenterDialog) {
            applyArgs((ActivityCenterDialog)component);
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public Class getTargetClass() {
        return ActivityCenterDialog.class;
    }

    public static ArgsData getArgs(ActivityCenterDialog component) {
        ArgsData data;
        // With no dialog or no arguments an empty ArgsData is returned; all its flags are false,
        // so applyArgs changes nothing.
        if (component == null || component.getArguments() == null) {
            data = new ArgsData();
        } else {
            // A Bundle filled key by key, without the serialized object, is read through readArgs
            // instead.
            if (component.getArguments().getSerializable(ARGS_KEY) == null) {
                data = readArgs(component.getArguments());
            } else {
                data = (ArgsData)component.getArguments().getSerializable(ARGS_KEY);
            }
        }
        return data;
    }

    public static void applyArgs(ActivityCenterDialog component) {
        if (component == null) {
            return;
        }

        ArgsData data = getArgs(component);

        // Only flagged values are copied, so a field never set through the builder keeps whatever
        // value the dialog already holds.
        if (data.isQtGameId) {
            component.gameId = data.getGameId();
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
            // Each key is read in its own try, so a failed read, including a NullPointerException
            // from unboxing a null result, skips only that value; stack traces print only when
            // DebugFlags reports a debug build.
            try {
                // A read value of 0 sets no flag, because setGameId ignores a value equal to the
                // current one.
                data.setGameId((int)BundleReader.read("int", bundle, "gameId"));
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
        // The whole object is stored under ARGS_KEY, so getArgs takes the serialized path rather
        // than readArgs.
        bundle.putSerializable(ARGS_KEY, this.args);
        return bundle;
    }

    public static QtActivityCenterDialog getInstance() {
        if (instance == null) {
            instance = new QtActivityCenterDialog();
        }
        // args is replaced on every call, so calling it again drops any values set on an earlier
        // chain that has not yet reached build.
        instance.args = new ArgsData();
        return instance;
    }

    public QtActivityCenterDialog setGameId(int gameId) {
        this.args.setGameId(gameId);
        return this;
    }

    public QtActivityCenterDialog setRoomId(int roomId) {
        this.args.setRoomId(roomId);
        return this;
    }

    public QtActivityCenterDialog setIsPushStream(boolean isPushStream) {
        this.args.setIsPushStream(isPushStream);
        return this;
    }

    /**
     * Same as setGameId; the 2 variants only delegate.
     */
    public QtActivityCenterDialog setGameId2(int gameId) {
        return setGameId(gameId);
    }

    public QtActivityCenterDialog setRoomId2(int roomId) {
        return setRoomId(roomId);
    }

    public QtActivityCenterDialog setIsPushStream2(boolean isPushStream) {
        return setIsPushStream(isPushStream);
    }

    public ActivityCenterDialog build() {
        ActivityCenterDialog component = new ActivityCenterDialog();
        // A new dialog is made on each call; its arguments hold this builder's current args object
        // under ARGS_KEY.
        component.setArguments(this.toBundle());
        return component;
    }
}
