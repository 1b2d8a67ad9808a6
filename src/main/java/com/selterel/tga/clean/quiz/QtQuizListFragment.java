/*
 * Builds QuizListFragment instances that carry a room id argument and injects that argument back
 * into a fragment. obtain returns one shared instance with fresh ArgsData, setRoomid2 fills it,
 * and build stores it serialized in the new fragment's arguments under argsKey. inject reads those
 * arguments back. Without the serialized entry it falls back to a plain "roomid" string, and it
 * copies the id into the fragment only if one was explicitly set. Because the builder is static
 * and shared, a chain must reach build before obtain is called again.
 */
package com.selterel.tga.clean.quiz;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtQuizListFragment implements ComponentBinder {

    private static final String argsKey = QuizListFragment.class.getCanonicalName();
    public ArgsData args;
    private static QtQuizListFragment instance;

    private QtQuizListFragment() {
    }

    @Override
    public boolean inject(Object target) {
        if (target == null) {
            return false;
        }
        boolean targetMatched = target instanceof QuizListFragment;
        if (targetMatched) {
            QtQuizListFragment.injectArgs((QuizListFragment) target);
        }

        return targetMatched;
    }

    @Override
    public Class getTargetClass() {
        return QuizListFragment.class;
    }

    public static ArgsData getArgs(QuizListFragment target) {
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }

        // Arguments without the serialized ArgsData are read key by key instead, e.g. a bundle
        // holding only a "roomid" string.
        if (target.getArguments().getSerializable(argsKey) == null) {
            return readArgs(target.getArguments());
        }

        return (ArgsData) target.getArguments().getSerializable(argsKey);
    }

    public static void injectArgs(QuizListFragment target) {
        if (target == null) {
            return;
        }

        ArgsData args = getArgs(target);

        if (args.isQtRoomid) {
            target.roomId = args.getRoomid();
        }

    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData qtArgs = new ArgsData();
        if (bundle == null) {
            return qtArgs;
        }

        try {
            // A read failure is swallowed and leaves the flag unset, so injectArgs then does not
            // touch roomId.
            qtArgs.setRoomid((String) BundleReader.read("java.lang.String", bundle, "roomid"));

        } catch (Exception e) {
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
        }

        return qtArgs;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    public static QtQuizListFragment obtain() {
        if (instance == null) {
            instance = new QtQuizListFragment();
        }

        instance.args = new ArgsData();

        return instance;
    }

    public QtQuizListFragment setRoomid2(String roomid) {
        this.args.setRoomid(roomid);

        return this;
    }

    public QuizListFragment build() {
        QuizListFragment target = new QuizListFragment();
        target.setArguments(this.toBundle());

        return target;
    }

    public static class ArgsData implements Serializable {
        private boolean isQtRoomid;
        private String roomid;

        public String getRoomid() {
            return roomid;
        }

        public ArgsData setRoomid(String roomid) {
            // The flag is set only when the new value differs by reference, so setRoomid(null) on
            // fresh data leaves it false and the fragment keeps its own roomId.
            if (this.roomid != roomid) {
                setQtRoomid(true);
            }
            this.roomid = roomid;

            return this;
        }

        private ArgsData setQtRoomid(boolean isQtRoomid) {
            this.isQtRoomid = isQtRoomid;

            return this;
        }
    }

}
