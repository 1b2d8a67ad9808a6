/*
 * Carries targetUid and pageType into a RelationshipActivity through its launch Intent. A caller
 * chains getInstance, withTargetUid and withPageType, then createIntent or start, which store the
 * whole ArgsData in the Intent under argsKey. On the receiving side, injectArgs calls getArgs.
 * getArgs uses that serialized copy, or rebuilds the values from separate "mTargetUid" and
 * "mPageType" extras. Each field is copied only when its set flag is true. Because getInstance
 * hands out one shared object and clears its args, a chain must be finished before getInstance is
 * called again.
 */
package com.selterel.tga.clean.userspace.relation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtRelationshipActivity implements ComponentBinder {

    private ArgsData args;
    /**
     * Passed to startActivityForResult. A negative code asks for no result, so start behaves like
     * a plain launch.
     */
    private int requestCode = -1;

    private QtRelationshipActivity() {
    }

    private static QtRelationshipActivity instance;

    public static QtRelationshipActivity getInstance() {
        if (instance == null) {
            instance = new QtRelationshipActivity();
        }
        // A fresh ArgsData on each call, so a new chain starts with both flags false.
        instance.args = new ArgsData();
        return instance;
    }

    @Override
    public boolean bind(Object component) {
        boolean bindResult = false;
        if (component != null && component instanceof RelationshipActivity) {
            injectArgs((RelationshipActivity) component);
            bindResult = true;
        }
        return bindResult;
    }

    @Override
    public Class getTargetClass() {
        return RelationshipActivity.class;
    }

    private static final String argsKey = RelationshipActivity.class.getCanonicalName();

    public static class ArgsData implements Serializable {

        private String mTargetUid;
        private boolean isQtMTargetUid;

        public String getMTargetUid() {
            return mTargetUid;
        }

        public ArgsData setMTargetUid(String mTargetUid) {
            if (this.mTargetUid != mTargetUid) {
                markTargetUidSet(true);
                this.mTargetUid = mTargetUid;
            }
            return this;
        }

        private ArgsData markTargetUidSet(boolean qt) {
            this.isQtMTargetUid = qt;
            return this;
        }

        private int mPageType;
        private boolean isQtMPageType;

        public int getMPageType() {
            return mPageType;
        }

        public ArgsData setMPageType(int mPageType) {
            // Compared by value. On a fresh ArgsData, setMPageType(0) matches the default 0 and
            // leaves the flag false. setMPageType(1) raises it, and injectArgs then writes 1 into
            // the activity.
            if (this.mPageType != mPageType) {
                markPageTypeSet(true);
                this.mPageType = mPageType;
            }
            return this;
        }

        private ArgsData markPageTypeSet(boolean qt) {
            this.isQtMPageType = qt;
            return this;
        }
    }

    private static ArgsData readArgs(Intent savedInstanceState) {

        ArgsData result = new ArgsData();

        if (savedInstanceState != null) {

            try {
                result.setMTargetUid((String) BundleReader.read(String.class.getCanonicalName(), savedInstanceState, "mTargetUid"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                // If the extra is absent, the null cast to Integer throws when it is unboxed for
                // setMPageType. The catch below takes it, and pageType stays unset.
                result.setMPageType((Integer) BundleReader.read(int.class.getCanonicalName(), savedInstanceState, "mPageType"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }

    public static void injectArgs(RelationshipActivity args) {
        if (args != null) {
            ArgsData data = getArgs(args.getIntent());
            if (data.isQtMTargetUid) {
                args.targetUid = data.getMTargetUid();
            }

            if (data.isQtMPageType) {
                args.pageType = data.getMPageType();
            }

        }
    }

    public static ArgsData getArgs(Intent target) {
        // A null Intent also goes to readArgs, which returns an empty ArgsData with both flags
        // false.
        if (target == null || target.getSerializableExtra(argsKey) == null) {
            return readArgs(target);
        }
        return (ArgsData) target.getSerializableExtra(argsKey);
    }

    public QtRelationshipActivity withTargetUid(String mTargetUid) {
        this.args.setMTargetUid(mTargetUid);
        return this;
    }

    public QtRelationshipActivity withPageType(int mPageType) {
        this.args.setMPageType(mPageType);
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, RelationshipActivity.class);
        intent.putExtra(argsKey, this.args);
        return intent;
    }

    public QtRelationshipActivity start(Context context) {
        Intent intent = createIntent(context);
        // Only an Activity context launches anything. For any other context, no activity is
        // started and the builder is returned unchanged.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        return this;
    }
}
