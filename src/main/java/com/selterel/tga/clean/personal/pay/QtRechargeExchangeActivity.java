/*
 * Carries the tab index that RechargeExchangeActivity opens on, both when launching it and when it
 * reads its intent. Callers chain getInstance, withTabIndex and a start method, which serialize an
 * ArgsData into the intent under the activity's class name. The activity calls applyArgs, which
 * reads that object back, or falls back to individual extras, and copies a value only if it was
 * marked as set.
 */
package com.selterel.tga.clean.personal.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtRechargeExchangeActivity implements ComponentBinder {

    private static final String EXTRA_KEY = RechargeExchangeActivity.class.getCanonicalName();

    /**
     * The value has a companion flag recording whether a setter changed it, so applyArgs can tell
     * a chosen index from the default.
     */
    public static class ArgsData implements Serializable {
        private boolean isQtMTabIndex;

        private int mTabIndex;

        public int getMTabIndex() {
            return mTabIndex;
        }

        /**
         * The flag is set only when the new value differs from the current one. On a fresh object,
         * setMTabIndex(2) marks it; setMTabIndex(0) leaves it unmarked because 0 is already the
         * default, so the activity keeps its own tabIndex.
         */
        public ArgsData setMTabIndex(int mTabIndex) {
            if(this.mTabIndex != mTabIndex) {
                markTabIndexSet(true);
                this.mTabIndex = mTabIndex;
            }
            return this;
        }

        private ArgsData markTabIndexSet(boolean flag) {
            this.isQtMTabIndex = flag;return this;
        }

    }

    @Override
    public boolean bind(Object component) {
        if (component != null && component instanceof RechargeExchangeActivity) {
            RechargeExchangeActivity mComponent = (RechargeExchangeActivity) component;

            applyArgs(mComponent);

            return true;
        }
        return false;
    }

    @Override
    public Class getComponentClass() {
        return RechargeExchangeActivity.class;
    }

    /**
     * A serialized ArgsData under EXTRA_KEY takes precedence; otherwise the plain "mTabIndex"
     * extra is read.
     */
    public static ArgsData getArgs(Intent intent) {
        if (intent != null && intent.getSerializableExtra(EXTRA_KEY) != null) {
            return intent == null ? new ArgsData() : (ArgsData) intent.getSerializableExtra(EXTRA_KEY);
        }
        return readArgsFromIntent(intent);
    }

    public static void applyArgs(RechargeExchangeActivity mComponent) {
        if (mComponent != null) {
            ArgsData mArgs = getArgs(mComponent.getIntent());
            if (mArgs.isQtMTabIndex) {
                mComponent.tabIndex = mArgs.getMTabIndex();
            }
        }
    }

    private static ArgsData readArgsFromIntent(Intent intent) {
        ArgsData mArgs = new ArgsData();
        if(intent != null) {
            try {
                // Any exception while reading, casting or unboxing the extra is caught, so a bad
                // value just leaves the index unmarked; the trace is printed only when DebugFlags
                // reports debug.
                Integer mtabindex = (Integer)BundleReader.read("int", intent, "mTabIndex");
                mArgs.setMTabIndex(mtabindex);
            } catch(Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return mArgs;
    }

    private static QtRechargeExchangeActivity instance;
    private ArgsData args;
    private int requestCode = -1;

    private QtRechargeExchangeActivity() {
    }

    /**
     * One shared instance is returned, with fresh args on every call. requestCode is not reset, so
     * a value set by an earlier withRequestCode carries into later launches.
     */
    public static QtRechargeExchangeActivity getInstance() {
        if(instance == null) {
            instance = new QtRechargeExchangeActivity();
        }

        instance.args = new ArgsData();
        return instance;
    }

    public QtRechargeExchangeActivity withTabIndex(int mtabindex) {
        args.setMTabIndex(mtabindex);return this;
    }

    public QtRechargeExchangeActivity withRequestCode(int requestCode) {
        this.requestCode = requestCode;return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, RechargeExchangeActivity.class);
        intent.putExtra(EXTRA_KEY, args);
        return intent;
    }

    public QtRechargeExchangeActivity start(Context context) {
        Intent intent = createIntent(context);
        // The intent is started only when the context is an Activity; with any other context,
        // nothing is launched.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
        return this;
    }

    public QtRechargeExchangeActivity startForResult(Activity activity) {
        Intent intent = createIntent(activity);
        activity.startActivityForResult(intent, requestCode);
        return this;
    }

    public QtRechargeExchangeActivity startFromFragment(Fragment fragment) {
        Intent intent = createIntent(fragment.getActivity());
        fragment.startActivityForResult(intent, requestCode);
        return this;
    }
}
