/*
 * Launches ChooseAreaActivity and reads its arguments back. Callers chain getBuilder,
 * selectProvince and start. The arguments travel as a Serializable ArgsData extra keyed by the
 * activity's canonical class name. On arrival, injectArgs reads that extra. Without it, injectArgs
 * parses a plain "selectedProvince" string extra through BundleReader. The province is copied into
 * the activity only when ArgsData flags it as set.
 */
package com.selterel.tga.clean.personal.edit.area;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtChooseAreaActivity implements ComponentBinder {
    private static final String ARGS_KEY = ChooseAreaActivity.class.getCanonicalName();
    /**
     * One builder is shared by all callers. Each getBuilder call replaces its args but keeps
     * whatever requestCode was set before.
     */
    private static QtChooseAreaActivity instance;
    private int requestCode = -1;
    private QtChooseAreaActivity.ArgsData args;

    @Override
    public boolean matches(Object target) {
        if (target == null || !(target instanceof ChooseAreaActivity)) {
            return false;
        } else {
            ChooseAreaActivity compo = (ChooseAreaActivity)target;
            // Matching also injects the intent arguments into the activity as a side effect.
            injectArgs(compo);
            return true;
        }
    }

    @Override
    public Class getTargetClass() {
        return ChooseAreaActivity.class;
    }

    public static QtChooseAreaActivity.ArgsData getArgs(Intent intent) {
        if (intent != null && intent.getSerializableExtra(ARGS_KEY) != null) {
            return (QtChooseAreaActivity.ArgsData)intent.getSerializableExtra(ARGS_KEY);
        } else {
            // Without the serialized extra, a fresh ArgsData is parsed. getArgs therefore never
            // returns null, and injectArgs can read it without a check.
            QtChooseAreaActivity.ArgsData args = parseArgs(intent);
            return args;
        }
    }

    public static void injectArgs(ChooseAreaActivity compo) {
        if (compo != null) {
            QtChooseAreaActivity.ArgsData args = getArgs(compo.getIntent());
            // The flag is set only when setSelectedProvince changed the value. For example,
            // selectProvince("X") on fresh args goes from null to "X" and sets it, while a null
            // province leaves it false and the activity field untouched.
            if (args.isQtSelectedProvince) {
                compo.selectedProvince = args.getSelectedProvince();
            }
        }

    }

    private static QtChooseAreaActivity.ArgsData parseArgs(Intent intent) {
        QtChooseAreaActivity.ArgsData args = new QtChooseAreaActivity.ArgsData();
        if (intent != null) {
            // Any read failure is swallowed and leaves args empty. The stack trace is printed only
            // in debug builds.
            try {
                args.setSelectedProvince((String)BundleReader.read("java.lang.String", intent, "selectedProvince"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }

        return args;
    }

    private QtChooseAreaActivity() {
    }

    public static QtChooseAreaActivity getBuilder() {
        if (instance == null) {
            instance = new QtChooseAreaActivity();
        }

        // Fresh args on every call, so a province from an earlier launch never leaks into the next
        // one.
        instance.args = new QtChooseAreaActivity.ArgsData();
        return instance;
    }

    public QtChooseAreaActivity setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public QtChooseAreaActivity selectProvince(String val) {
        this.args.setSelectedProvince(val);
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, ChooseAreaActivity.class);
        intent.putExtra(ARGS_KEY, this.args);
        return intent;
    }

    public QtChooseAreaActivity start(Activity activity) {
        // With the default requestCode of -1, Android delivers no result back to the caller.
        activity.startActivityForResult(this.buildIntent(activity), this.requestCode);
        return this;
    }

    /**
     * Serializable so it can be put into the intent as a single extra.
     */
    public static class ArgsData implements Serializable {
        private String selectedProvince;
        private boolean isQtSelectedProvince;

        public String getSelectedProvince() {
            return this.selectedProvince;
        }

        public QtChooseAreaActivity.ArgsData setSelectedProvince(String val) {
            // Compares references, not text. Any different String object sets the flag, even with
            // equal text. The flag is never cleared once set.
            if (this.selectedProvince != val) {
                this.setHasSelectedProvince(true);
            }

            this.selectedProvince = val;
            return this;
        }

        private QtChooseAreaActivity.ArgsData setHasSelectedProvince(boolean isQt) {
            this.isQtSelectedProvince = isQt;
            return this;
        }

        public ArgsData() {
        }
    }
}
