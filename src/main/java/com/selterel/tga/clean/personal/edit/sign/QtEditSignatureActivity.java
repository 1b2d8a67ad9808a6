/*
 * Reads the EditSignData argument for EditSignatureActivity out of its launch intent and places it
 * in the activity's signData field. getArgs first looks for a whole ArgsData stored under the
 * activity's canonical class name. Failing that, it builds one from the plain "data" extra.
 * injectData copies the data into the activity only when isQtData is set, and setData sets that
 * flag only when it receives a value different from the one held. inject applies the same
 * injectData to any EditSignatureActivity passed through the binder interface.
 */
package com.selterel.tga.clean.personal.edit.sign;

import android.content.Intent;

import java.io.Serializable;

public class QtEditSignatureActivity
        implements com.qtinject.andjump.api.ComponentBinder{

    private static final String ACTIVITY_CLASS_NAME = EditSignatureActivity.class.getCanonicalName();
private static QtEditSignatureActivity instance = null;
    private QtEditSignatureActivity() {}

    @Override
    public boolean inject(Object component) {
        // Returns false for null or any other component type, so the caller can tell whether this
        // binder applied.
        if (component == null || !(component instanceof EditSignatureActivity)) return false;

        injectData((EditSignatureActivity)component);
        return true;
    }

    @Override
    public Class getTargetClass() {
        return EditSignatureActivity.class;
    }

    public static class ArgsData implements Serializable {

            private EditSignData data;
        private boolean isQtData;

    public EditSignData getData() {
        return data;
    }


    public ArgsData setData(EditSignData data) {
        // Comparison is by reference. A fresh ArgsData holds null, so setData(null) leaves
        // isQtData false and injectData will not overwrite signData.
        if (this.data != data) {
            this.setQtData(true);
            this.data = data;
        }
        return this;
    }


    private ArgsData setQtData(boolean isQtData) {
        this.isQtData = isQtData;
        return this;
    }

    }

    /**
     * Retrieve arguments given to the intent
     */
    public static ArgsData getArgs(Intent intent) {

        ArgsData data;

        if (intent != null && intent.getSerializableExtra(ACTIVITY_CLASS_NAME) != null) {
            data = (ArgsData) intent.getSerializableExtra(ACTIVITY_CLASS_NAME);
        } else {
            // A null intent also lands here, and readArgsFromExtras then returns an empty
            // ArgsData, so getArgs never returns null.
            data = readArgsFromExtras(intent);
        }

        return data;
    }

    public static void injectData(EditSignatureActivity object) {
        if (object != null) {
            QtEditSignatureActivity.ArgsData data = QtEditSignatureActivity.getArgs(object.getIntent());

            if (data.isQtData) {

            object.signData = data.getData();
            }
        }
    }

    // Falls back to reading the plain "data" extra of the intent
    private static ArgsData readArgsFromExtras(Intent intent) {
        ArgsData data = new ArgsData();

        if (intent != null) {
            try {

            data.setData(
                        (EditSignData) com.qtinject.andjump.api.BundleReader.readExtra("com.selterel.tga.clean.personal.edit.sign.EditSignData", intent, "data")
                );
        }catch(Exception e) {
                // Read or cast failures are swallowed, leaving data null and isQtData false; the
                // stack trace is printed only when the debug flag is on.
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
        }

        return data;
    }

     // Shared instance, its arguments are reset on every call
public static QtEditSignatureActivity getInstance() {
        if (instance == null) instance = new QtEditSignatureActivity();

        // Each call replaces args with an empty ArgsData, discarding anything set through an
        // earlier call.
        instance.args = new ArgsData();

        return instance;
    }

    private QtEditSignatureActivity.ArgsData args;
    private int requestCode = -1;

    
}
