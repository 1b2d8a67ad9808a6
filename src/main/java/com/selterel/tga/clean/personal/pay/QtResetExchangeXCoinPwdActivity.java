/*
 * Carries the set-password mode into ResetExchangeXCoinPwdActivity. Callers chain getInstance,
 * withFirstSetPwd and startForResult, which serialize an ArgsData into the intent under the
 * activity's class name. The activity calls applyArgs, which copies the boolean into isSetMode and
 * the string into setModeFlag, each only when its flag was marked. When the serialized object is
 * absent, the "mIsFirstSetPwd" and "isFirstSetPwdStr" extras are read individually instead.
 */
package com.selterel.tga.clean.personal.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtResetExchangeXCoinPwdActivity implements ComponentBinder {

    private static final String EXTRA_KEY = ResetExchangeXCoinPwdActivity.class.getCanonicalName();

    /**
     * Holds a boolean mode and a string mode, each with a flag that its setter sets only when the
     * value changes. The builder here sets only the boolean, so an intent it creates never marks
     * the string.
     */
    public static class ArgsData implements Serializable {
        private boolean isQtMIsFirstSetPwd;

        private boolean mIsFirstSetPwd;

        public boolean getMIsFirstSetPwd() {
            return mIsFirstSetPwd;
        }

        /**
         * Because false is the default, withFirstSetPwd(false) leaves the flag unmarked and
         * isSetMode keeps the activity's own value; withFirstSetPwd(true) marks it and is applied.
         */
        public ArgsData setMIsFirstSetPwd(boolean mIsFirstSetPwd) {
            if(this.mIsFirstSetPwd != mIsFirstSetPwd) {
                markFirstSetPwdSet(true);
                this.mIsFirstSetPwd = mIsFirstSetPwd;
            }
            return this;
        }

        private ArgsData markFirstSetPwdSet(boolean flag) {
            this.isQtMIsFirstSetPwd = flag;return this;
        }

        private boolean isQtIsFirstSetPwdStr;

        private String isFirstSetPwdStr;

        public String getIsFirstSetPwdStr() {
            return isFirstSetPwdStr;
        }

        public ArgsData setIsFirstSetPwdStr(String isFirstSetPwdStr) {
            if(this.isFirstSetPwdStr != isFirstSetPwdStr) {
                markFirstSetPwdStrSet(true);
                this.isFirstSetPwdStr = isFirstSetPwdStr;
            }
            return this;
        }

        private ArgsData markFirstSetPwdStrSet(boolean flag) {
            this.isQtIsFirstSetPwdStr = flag;return this;
        }

    }

    @Override
    public boolean bind(Object component) {
        if (component != null && component instanceof ResetExchangeXCoinPwdActivity) {
            ResetExchangeXCoinPwdActivity mComponent = (ResetExchangeXCoinPwdActivity) component;

            applyArgs(mComponent);

            return true;
        }
        return false;
    }

    @Override
    public Class getComponentClass() {
        return ResetExchangeXCoinPwdActivity.class;
    }

    /**
     * A serialized ArgsData under EXTRA_KEY wins; otherwise the two plain extras are read.
     */
    public static ArgsData getArgs(Intent intent) {
        if (intent != null && intent.getSerializableExtra(EXTRA_KEY) != null) {
            return intent == null ? new ArgsData() : (ArgsData) intent.getSerializableExtra(EXTRA_KEY);
        }
        return readArgsFromIntent(intent);
    }

    public static void applyArgs(ResetExchangeXCoinPwdActivity mComponent) {
        if (mComponent != null) {
            ArgsData mArgs = getArgs(mComponent.getIntent());
            if (mArgs.isQtMIsFirstSetPwd) {
                mComponent.isSetMode = mArgs.getMIsFirstSetPwd();
            }
            if (mArgs.isQtIsFirstSetPwdStr) {
                mComponent.setModeFlag = mArgs.getIsFirstSetPwdStr();
            }
        }
    }

    /**
     * The two reads are independent: an exception on one is caught, and printed only in debug,
     * while the other value is still kept.
     */
    private static ArgsData readArgsFromIntent(Intent intent) {
        ArgsData mArgs = new ArgsData();
        if(intent != null) {
            try {
                boolean misfirstsetpwd = (Boolean)BundleReader.read("boolean", intent, "mIsFirstSetPwd");
                mArgs.setMIsFirstSetPwd(misfirstsetpwd);
            } catch(Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                String isfirstsetpwdstr = (String)BundleReader.read("java.lang.String", intent, "isFirstSetPwdStr");
                mArgs.setIsFirstSetPwdStr(isfirstsetpwdstr);
            } catch(Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return mArgs;
    }

    private static QtResetExchangeXCoinPwdActivity instance;
    private ArgsData args;
    private int requestCode = -1;

    private QtResetExchangeXCoinPwdActivity() {
    }

    /**
     * Reuses one instance but replaces args on each call; requestCode keeps its initial -1, since
     * this class has no setter for it.
     */
    public static QtResetExchangeXCoinPwdActivity getInstance() {
        if(instance == null) {
            instance = new QtResetExchangeXCoinPwdActivity();
        }

        instance.args = new ArgsData();
        return instance;
    }

    public QtResetExchangeXCoinPwdActivity withFirstSetPwd(boolean misfirstsetpwd) {
        args.setMIsFirstSetPwd(misfirstsetpwd);return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, ResetExchangeXCoinPwdActivity.class);
        intent.putExtra(EXTRA_KEY, args);
        return intent;
    }

    public QtResetExchangeXCoinPwdActivity startForResult(Activity activity) {
        Intent intent = createIntent(activity);
        activity.startActivityForResult(intent, requestCode);
        return this;
    }
}
