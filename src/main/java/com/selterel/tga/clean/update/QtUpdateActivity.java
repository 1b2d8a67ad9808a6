/*
 * Builds and reads the launch arguments for UpdateActivity. A caller chains getInstance,
 * setVersionInfo2 and then start or startForResult, which put an ArgsData under ARGS_KEY in the
 * Intent. On the receiving side, bindArgs reads that ArgsData back, or falls back to a plain
 * "versionInfo" extra, and copies the version info into the activity. One static instance is
 * shared and getInstance replaces its args on every call, so each chain must begin with
 * getInstance.
 */
package com.selterel.tga.clean.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.NewVersionInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtUpdateActivity implements ComponentBinder {

    /**
     * Shared by every builder chain; only args changes between uses.
     */
    private static QtUpdateActivity instance;

    /**
     * The key is the activity's canonical class name, and buildIntent and getArgs must use the
     * same key.
     */
    private static final String ARGS_KEY = UpdateActivity.class.getCanonicalName();

    public static class ArgsData implements Serializable {
        private NewVersionInfo versionInfo;
        private boolean isQtVersionInfo;

        public NewVersionInfo getVersionInfo() {
            return versionInfo;
        }

        public ArgsData setVersionInfo(NewVersionInfo versionInfo) {
            // The flag is raised only when a different reference is assigned. On a fresh ArgsData,
            // passing null leaves the flag false, so bindArgs will not touch the activity's field.
            if (this.versionInfo != versionInfo) {
                setQtFlag(true);
                this.versionInfo = versionInfo;
            }
            return this;
        }

        private ArgsData setQtFlag(boolean flag) {
            this.isQtVersionInfo = flag;
            return this;
        }
    }

    private ArgsData args;

    /**
     * Stays -1, and on Android a negative request code launches the activity without delivering a
     * result back.
     */
    private int requestCode = -1; // Used only for Activity.

    private QtUpdateActivity() {
    }

    @Override
    public boolean bind(Object targetComponent) {

        if (targetComponent == null || !(targetComponent instanceof UpdateActivity)) {
            return false;
        }
        bindArgs(((UpdateActivity) targetComponent));

        return true;
    }

    @Override
    public Class getTargetClass() {
        return UpdateActivity.class;
    }

    /**
     * Prefers the serialized ArgsData and otherwise parses individual extras, so a null Intent
     * still yields an empty ArgsData rather than null.
     */
    public static ArgsData getArgs(Intent intent) {
        if (intent != null && intent.getSerializableExtra(ARGS_KEY) != null) {
            return (ArgsData) intent.getSerializableExtra(ARGS_KEY);
        }

        return parseArgsFromIntent(intent);
    }

    public static void bindArgs(UpdateActivity target) {
        if (target != null) {
            ArgsData args = getArgs(target.getIntent());
            // Only a flagged value is copied, so the activity's field keeps its prior value when
            // nothing was set.
            if (args.isQtVersionInfo) {
                target.versionInfo = args.getVersionInfo();
            }
        }
    }

    private static ArgsData parseArgsFromIntent(Intent intent) {

        ArgsData args = new ArgsData();

        if (intent != null) {
            try {

                // Any read or cast failure is swallowed and printed only when debug flags are on,
                // and the ArgsData comes back without its flag.
                args.setVersionInfo((NewVersionInfo) BundleReader.readFromIntent("com.selterel.basedomain.entity.clean.NewVersionInfo", intent, "versionInfo"));

            } catch (Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    public static QtUpdateActivity getInstance() {
        if (instance == null) {
            instance = new QtUpdateActivity();
        }

        // Fresh args on every call drop values left over from an earlier chain.
        instance.args = new QtUpdateActivity.ArgsData();

        return instance;
    }

    public QtUpdateActivity setVersionInfo2(NewVersionInfo versionInfo) {
        this.args.setVersionInfo(versionInfo);
        return this;
    }

    public Intent buildIntent(Context context) {

        Intent intent = new Intent(context, UpdateActivity.class);

        intent.putExtra(ARGS_KEY, args);

        return intent;
    }

    public QtUpdateActivity start(Context context) {

        Intent intent = buildIntent(context);

        // For a context that is not an Activity, the Intent is built but nothing is launched.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }

        return this;
    }

    public QtUpdateActivity startForResult(Activity fromActivity) {

        Intent intent = buildIntent(fromActivity);
        fromActivity.startActivityForResult(intent, requestCode);

        return this;
    }
}
