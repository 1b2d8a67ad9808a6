/*
 * Launcher and extras binder for BindPhoneNumActivity. A caller takes the shared instance from
 * getInstance, which gives it fresh arguments. It then chains setPhoneNumber, setLandscape and
 * setRequestCode, and starts the screen. The arguments travel as one serializable ArgsData stored
 * under the activity's canonical class name. bindExtras reads that object back and copies it into
 * the activity's fields, falling back to defaults when it is missing.
 */
package com.selterel.tga.clean.account.bindmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class QtBindPhoneNumActivity {
    private static QtBindPhoneNumActivity instance;
    /**
     * createIntent and getArgs must use this same key, or the activity sees only defaults.
     */
    private static final String extraKey = BindPhoneNumActivity.class.getCanonicalName();

    /**
     * Starts at -1. Because getInstance resets only args, a code set for one launch carries over
     * to later launches.
     */
    private int requestCode = -1;
    private ArgsData args;

    private QtBindPhoneNumActivity() {
    }

    /**
     * The setters return this so calls chain. Being Serializable lets the whole object ride as a
     * single intent extra.
     */
    public static class ArgsData implements Serializable {

        private String phoneNumber;
        private boolean isLandscape;
        public ArgsData setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
        public ArgsData setIsLandscape(boolean isLandscape) {
            this.isLandscape = isLandscape;
            return this;
        }

        public boolean getIsLandscape() {
            return isLandscape;
        }
    }

    public static ArgsData getArgs(Intent i) {
        // A null intent or a missing extra yields defaults: a null number and isLandscape false.
        if (i != null && i.getSerializableExtra(extraKey) != null){
            return (ArgsData) i.getSerializableExtra(extraKey);
        }else {
            return new ArgsData();
        }
    }

    public static void bindExtras(BindPhoneNumActivity target) {
        if (target != null) {
            ArgsData args = getArgs(target.getIntent());
            target.phoneNumber = args.getPhoneNumber();
            target.isLandscape = args.getIsLandscape();
        }
    }

    public static QtBindPhoneNumActivity getInstance() {
        if (instance == null) {
            instance = new QtBindPhoneNumActivity();
        }
        // A new ArgsData on every call keeps the previous launch's number and orientation from
        // leaking into this one.
        instance.args = new ArgsData();
        return instance;
    }

    public QtBindPhoneNumActivity setPhoneNumber(String phoneNumber) {
        args.setPhoneNumber(phoneNumber);
        return this;
    }
    public QtBindPhoneNumActivity setLandscape(boolean isLandscape) {
        args.setIsLandscape(isLandscape);
        return this;
    }

    public QtBindPhoneNumActivity setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }


    public Intent createIntent(Context ctx) {
        Intent intent = new Intent(ctx, BindPhoneNumActivity.class);
        intent.putExtra(extraKey, args);
        return intent;
    }

    public QtBindPhoneNumActivity start(Context ctx) {
        Intent intent = createIntent(ctx);
        // Only an Activity context starts the screen. With any other context this call does
        // nothing.
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        }
        return this;
    }

    public QtBindPhoneNumActivity startForResult(Activity activity) {
        activity.startActivityForResult(createIntent(activity), requestCode);
        return this;
    }

}
