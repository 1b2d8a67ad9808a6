/*
 * Launcher and extras binder for LoginActivity, carrying only the isLandscape flag. getInstance
 * returns one shared instance with fresh ArgsData on each call. The setters fill that data, and
 * createIntent stores it under LoginActivity's canonical name. bindExtras reads it back into the
 * activity, using a false default when the intent or extra is missing.
 */
package com.selterel.tga.clean.account.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class QtLoginActivity {
    private static QtLoginActivity instance;
    private static final String extraKey = LoginActivity.class.getCanonicalName();

    /**
     * Defaults to -1. Since getInstance resets only args, a code set for one launch is reused by
     * the next unless set again.
     */
    private int requestCode = -1;
    private ArgsData args;

    private QtLoginActivity() {
    }

    public static class ArgsData implements Serializable {
        private boolean isLandscape;

        public ArgsData setIsLandscape(boolean isLandscape) {
            this.isLandscape = isLandscape;
            return this;
        }

        public boolean getIsLandscape() {
            return isLandscape;
        }
    }

    public static ArgsData getArgs(Intent i) {
        // A missing intent or extra falls back to a new ArgsData, so isLandscape reads false.
        if (i != null && i.getSerializableExtra(extraKey) != null){
            return (ArgsData) i.getSerializableExtra(extraKey);
        }else {
            return new ArgsData();
        }
    }

    public static void bindExtras(LoginActivity target) {
        if (target != null) {
            ArgsData args = getArgs(target.getIntent());
            target.isLandscape = args.getIsLandscape();
        }
    }

    public static QtLoginActivity getInstance() {
        if (instance == null) {
            instance = new QtLoginActivity();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtLoginActivity setLandscape(boolean isLandscape) {
        args.setIsLandscape(isLandscape);
        return this;
    }

    public QtLoginActivity setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }


    public Intent createIntent(Context ctx) {
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.putExtra(extraKey, args);
        return intent;
    }

    public QtLoginActivity start(Context ctx) {
        Intent intent = createIntent(ctx);
        // A non-Activity context starts nothing, while startForResult requires an Activity
        // outright.
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        }
        return this;
    }

    public QtLoginActivity startForResult(Activity activity) {
        // With the default code of -1, Android starts the screen but delivers no onActivityResult
        // callback.
        activity.startActivityForResult(createIntent(activity), requestCode);
        return this;
    }

}
