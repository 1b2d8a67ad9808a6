/*
 * Copies launch arguments into a RelationFragment's userId field. injectArgs asks getArgs for an
 * ArgsData. getArgs returns the serialized copy stored under argsKey, or one that readArgs
 * rebuilds from a plain "userId" entry, or an empty one when there are no arguments. Only a field
 * whose set flag is true is written, so an unset value leaves the fragment's own default in place.
 */
package com.selterel.tga.clean.userspace.relation;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtRelationFragment implements ComponentBinder {

    public ArgsData args;

    private QtRelationFragment() {
    }

    private static QtRelationFragment instance;

    /**
     * The single shared instance is reused, but its args is replaced on every call, so values from
     * an earlier builder chain never carry over.
     */
    public static QtRelationFragment getInstance() {
        if (instance == null) {
            instance = new QtRelationFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    @Override
    public boolean bind(Object component) {
        boolean bindResult = false;
        if (component != null && component instanceof RelationFragment) {
            injectArgs((RelationFragment) component);
            bindResult = true;
        }
        return bindResult;
    }

    @Override
    public Class getTargetClass() {
        return RelationFragment.class;
    }

    /**
     * Key under which a whole ArgsData is stored. Using the target's canonical class name keeps it
     * apart from other keys in the same Bundle.
     */
    private static final String argsKey = RelationFragment.class.getCanonicalName();

    public static class ArgsData implements Serializable {

        private String userId;
        private boolean isQtUserId;

        public String getUserId() {
            return userId;
        }

        public ArgsData setUserId(String userId) {
            // The flag is raised only when the value changes. On a fresh ArgsData, passing null
            // leaves the flag false, and injectArgs then writes nothing.
            if (this.userId != userId) {
                markUserIdSet(true);
                this.userId = userId;
            }
            return this;
        }

        private ArgsData markUserIdSet(boolean qt) {
            this.isQtUserId = qt;
            return this;
        }
    }

    private static ArgsData readArgs(Bundle savedInstanceState) {

        ArgsData result = new ArgsData();

        if (savedInstanceState != null) {

            try {
                // A missing or wrongly typed entry throws, the exception is swallowed here, and
                // userId stays unset.
                result.setUserId((String) BundleReader.read(String.class.getCanonicalName(), savedInstanceState, "userId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }

    public static void injectArgs(RelationFragment args) {
        if (args != null) {
            ArgsData data = getArgs(args);
            if (data.isQtUserId) {
                args.userId = data.getUserId();
            }

        }
    }

    public static ArgsData getArgs(RelationFragment target) {
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }

        if (target.getArguments().getSerializable(argsKey) == null) {
            return readArgs(target.getArguments());
        }

        return (ArgsData) target.getArguments().getSerializable(argsKey);
    }

}
