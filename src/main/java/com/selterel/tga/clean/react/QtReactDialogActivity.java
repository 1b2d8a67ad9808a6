/*
 * Builds and reads the launch arguments for ReactDialogActivity. A caller chains getInstance,
 * withPageNo and then start or buildIntent, which puts one serialized ArgsData under the target's
 * canonical class name. On the receiving side, applyArgs reads that object back, or falls back to
 * a separate "pageNo" extra. It copies pageNo into the activity only when that value was marked as
 * set.
 */
package com.selterel.tga.clean.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.BinderConfig;
import com.qtinject.andjump.api.IntentExtras;

import java.io.Serializable;

public class QtReactDialogActivity implements com.qtinject.andjump.api.ArgsBinder {
    /**
     * One shared builder object, which getInstance reuses for every launch.
     */
    private static QtReactDialogActivity instance;
    private static final String ARGS_EXTRA_KEY = ReactDialogActivity.class.getCanonicalName();
    private ArgsData args;
    /**
     * Nothing here changes this, so start always passes -1. With a negative request code, Android
     * starts the activity without delivering a result.
     */
    private int requestCode = -1;

    private QtReactDialogActivity() {
    }

    @Override
    public boolean accept(Object target) {
        if ((target != null) && (target instanceof ReactDialogActivity)) {
            applyArgs((ReactDialogActivity) target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return ReactDialogActivity.class;
    }

    public static ArgsData argsFrom(Intent source) {
        if ((source != null) && (source.getSerializableExtra(ARGS_EXTRA_KEY) != null)) {
            return (ArgsData) source.getSerializableExtra(ARGS_EXTRA_KEY);
        }
        return readExtras(source);
    }

    public static void applyArgs(ReactDialogActivity instance) {
        if (instance == null) {
            return;
        }
        ArgsData args = argsFrom(instance.getIntent());
        // The flag is set only when setPageNo saw a change, so a pageNo of 0 is never copied and
        // the activity keeps its own value.
        if (args.isQtPageNo) {
            instance.pageNo = args.getPageNo();
        }
    }

    private static ArgsData readExtras(Intent source) {
        ArgsData args = new ArgsData();
        if (source == null) {
            return args;
        }
        try {
            // Any exception from the lookup, the cast or the unboxing is dropped here and printed
            // only in debug mode.
            args.setPageNo((Integer) IntentExtras.get("int", source, "pageNo"));
        } catch (Exception e) {
            if (BinderConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        return args;
    }

    public static QtReactDialogActivity getInstance() {
        if (instance == null) {
            instance = new QtReactDialogActivity();
        }
        // Each call starts a fresh ArgsData, so values from an earlier chain do not carry into the
        // next one.
        instance.args = new ArgsData();
        return instance;
    }

    public QtReactDialogActivity withPageNo(int pageNo) {
        this.args.setPageNo(pageNo);
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, ReactDialogActivity.class);

        intent.putExtra(ARGS_EXTRA_KEY, this.args);

        return intent;
    }

    public QtReactDialogActivity start(Context context) {
        Intent intent = buildIntent(context);
        // With a non-Activity context, the intent is built but nothing is started.
        if ((context instanceof Activity)) {
            ((Activity) context).startActivityForResult(intent, this.requestCode);
        }
        return this;
    }

    public static class ArgsData implements Serializable {
        private int pageNo;
        private boolean isQtPageNo;

        public int getPageNo() {
            return this.pageNo;
        }

        public ArgsData setPageNo(int o) {
            if (this.pageNo != o) {
                markPageNoSet(true);
                this.pageNo = o;
            }
            return this;
        }

        private ArgsData markPageNoSet(boolean isQt) {
            this.isQtPageNo = isQt;
            return this;
        }
    }
}
