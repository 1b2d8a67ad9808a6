/*
 * Carries one target string into SuiPaiListActivity. Callers call newBuilder, set the target with
 * setTarget2, then build or start an intent that holds an ArgsData as a single serializable extra.
 * The activity later calls injectArgs to copy that target into its own field. The builder is one
 * static object shared by every caller, so each chain must finish before the next newBuilder call.
 */
package com.selterel.tga.clean.hometab.suipai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * Builds the launch intent for {@link SuiPaiListActivity} and injects its arguments back on the other side.
 */
public class QtSuiPaiListActivity {

    /**
     * Shared by every caller; newBuilder returns this same object each time.
     */
    private static QtSuiPaiListActivity instance;

    private static final String argsKey = SuiPaiListActivity.class.getCanonicalName();

    public static class ArgsData implements Serializable {

        private String target;

        public ArgsData setTarget(String target) {
            this.target = target;
            return this;
        }

        public String getTarget() {
            return this.target;
        }

    }

    /**
     * With a null intent or no extra, this returns a new ArgsData whose target is null, so callers
     * never receive null.
     */
    public static ArgsData getArgs(Intent intent) {
        return intent != null && intent.getSerializableExtra(argsKey) != null ? (ArgsData) intent.getSerializableExtra(argsKey) : new ArgsData();
    }

    public static void injectArgs(SuiPaiListActivity activity) {
        if (activity == null) {
            return;
        }

        activity.target = getArgs(activity.getIntent()).getTarget();
    }

    public static QtSuiPaiListActivity newBuilder() {
        if (instance == null) {
            instance = new QtSuiPaiListActivity();
        }
        // Fresh arguments on every call, so a target set for an earlier launch is not carried into
        // the next one.
        instance.argsData = new ArgsData();
        return instance;
    }

    private ArgsData argsData;

    /**
     * Nothing in this class changes it, so every launch passes -1, which Android treats as a plain
     * start with no result returned.
     */
    private int requestCode = -1;

    private QtSuiPaiListActivity() {

    }

    public QtSuiPaiListActivity setTarget2(String target) {
        this.argsData.setTarget(target);
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent it = new Intent(context, SuiPaiListActivity.class);
        it.putExtra(argsKey, this.argsData);
        return it;
    }

    public QtSuiPaiListActivity start(Context context) {
        Intent it = buildIntent(context);
        // Any other kind of context launches nothing, and the call still returns this.
        if (context instanceof Activity) {
             ((Activity)context).startActivityForResult(it, this.requestCode);
        }
        return this;
    }

    public QtSuiPaiListActivity startFromActivity(Activity activity) {
        activity.startActivityForResult(buildIntent(activity), this.requestCode);
        return this;
    }

    public QtSuiPaiListActivity startFromFragment(Fragment f) {
        f.startActivityForResult(buildIntent(f.getActivity()), this.requestCode);
        return this;
    }

}
