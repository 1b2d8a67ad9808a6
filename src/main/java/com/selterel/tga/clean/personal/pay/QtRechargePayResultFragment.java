/*
 * Passes a pay type, pay info text and success flag into RechargePayResultFragment through its
 * arguments Bundle. A caller chains getInstance, the with methods and createFragment, which stores
 * the ArgsData serialized under the fragment's class name. The fragment side calls applyArgs,
 * which reads that object back, or individual keys when it is absent, and assigns only the values
 * marked as set.
 */
package com.selterel.tga.clean.personal.pay;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtRechargePayResultFragment implements ComponentBinder {

    private static final String EXTRA_KEY = RechargePayResultFragment.class.getCanonicalName();

    /**
     * Each of the three values has a companion flag that is set only when a setter changes the
     * value, so applyArgs leaves the fragment's own defaults in place for anything not supplied.
     */
    public static class ArgsData implements Serializable {
        private boolean isQtMPayType;

        private int mPayType;

        public int getMPayType() {
            return mPayType;
        }

        public ArgsData setMPayType(int mPayType) {
            if(this.mPayType != mPayType) {
                markPayTypeSet(true);
                this.mPayType = mPayType;
            }
            return this;
        }

        private ArgsData markPayTypeSet(boolean flag) {
            this.isQtMPayType = flag;return this;
        }

        private boolean isQtMPayInfo;

        private String mPayInfo;

        public String getMPayInfo() {
            return mPayInfo;
        }

        public ArgsData setMPayInfo(String mPayInfo) {
            // Strings are compared by reference, so on a fresh object passing null leaves the flag
            // unset, while any non-null string marks it.
            if(this.mPayInfo != mPayInfo) {
                markPayInfoSet(true);
                this.mPayInfo = mPayInfo;
            }
            return this;
        }

        private ArgsData markPayInfoSet(boolean flag) {
            this.isQtMPayInfo = flag;return this;
        }

        private boolean isQtIsSuc;

        private boolean isSuc;

        public boolean getIsSuc() {
            return isSuc;
        }

        /**
         * Because the default is false, withSuccess(false) on fresh args marks nothing and
         * paySuccess keeps whatever the fragment already holds; withSuccess(true) is marked and
         * applied.
         */
        public ArgsData setIsSuc(boolean isSuc) {
            if(this.isSuc != isSuc) {
                markSucSet(true);
                this.isSuc = isSuc;
            }
            return this;
        }

        private ArgsData markSucSet(boolean flag) {
            this.isQtIsSuc = flag;return this;
        }

    }

    @Override
    public boolean bind(Object component) {
        if (component != null && component instanceof RechargePayResultFragment) {
            RechargePayResultFragment mComponent = (RechargePayResultFragment) component;

            applyArgs(mComponent);

            return true;
        }
        return false;
    }

    @Override
    public Class getComponentClass() {
        return RechargePayResultFragment.class;
    }

    /**
     * There are three cases. With no component or no arguments, the result is an empty ArgsData
     * with nothing marked. A Bundle without the serialized object falls back to the plain keys.
     * Otherwise the stored object is used as is.
     */
    public static ArgsData getArgs(RechargePayResultFragment component) {
        ArgsData args = null;
        if (component == null || component.getArguments() == null) {
            args =  new ArgsData();
        } else if(component.getArguments().getSerializable(EXTRA_KEY) == null) {
            args = readArgsFromBundle(component.getArguments());
        } else {
            args = (ArgsData) component.getArguments().getSerializable(EXTRA_KEY);
        }
        return args;
    }

    public static void applyArgs(RechargePayResultFragment mComponent) {
        if (mComponent != null) {
            ArgsData mArgs = getArgs(mComponent);
            if (mArgs.isQtMPayType) {
                mComponent.payResultType = mArgs.getMPayType();
            }
            if (mArgs.isQtMPayInfo) {
                mComponent.payAmountText = mArgs.getMPayInfo();
            }
            if (mArgs.isQtIsSuc) {
                mComponent.paySuccess = mArgs.getIsSuc();
            }
        }
    }

    /**
     * Each key is read in its own try block, so a value that cannot be cast or unboxed on one key
     * leaves the other two reads unaffected; traces print only in debug.
     */
    private static ArgsData readArgsFromBundle(Bundle args) {
        ArgsData mArgs = new ArgsData();
        if(args != null) {
            try {
                Integer mpaytype = (Integer)BundleReader.read("int", args, "mPayType");
                mArgs.setMPayType(mpaytype);
            } catch(Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                String mpayinfo = (String)BundleReader.read("java.lang.String", args, "mPayInfo");
                mArgs.setMPayInfo(mpayinfo);
            } catch(Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                boolean issuc = (Boolean)BundleReader.read("boolean", args, "isSuc");
                mArgs.setIsSuc(issuc);
            } catch(Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return mArgs;
    }

    public Bundle toBundle() {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_KEY, this.args);
        return args;
    }

    /**
     * args is public and replaced on each getInstance call, so values set through the builder
     * belong only to the most recent chain.
     */
    private static QtRechargePayResultFragment instance;
    public ArgsData args;

    private QtRechargePayResultFragment() {
    }

    public static QtRechargePayResultFragment getInstance() {
        if(instance == null) {
            instance = new QtRechargePayResultFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtRechargePayResultFragment withPayType(int mpaytype) {
        args.setMPayType(mpaytype);return this;
    }

    public QtRechargePayResultFragment withPayInfo(String mpayinfo) {
        args.setMPayInfo(mpayinfo);return this;
    }

    public QtRechargePayResultFragment withSuccess(boolean issuc) {
        args.setIsSuc(issuc);return this;
    }

    /**
     * Each call makes a new fragment whose arguments carry the current args object under
     * EXTRA_KEY, ready for applyArgs to read.
     */
    public RechargePayResultFragment createFragment() {
        RechargePayResultFragment fragment = new RechargePayResultFragment();
        fragment.setArguments(toBundle());
        return fragment;
    }
}
