/*
 * Passes AllStreamFragment's arguments through its argument Bundle and copies them back into the
 * fragment's fields. A caller chains getBuilder(), the with... setters and createFragment(), which
 * stores one Serializable ArgsData under the fragment's canonical class name. applyArgs later
 * reads that object, or parses separate string entries when it is absent, and writes only the
 * fields whose flag is set. Unlike the activity helper, there is no game name. getBuilder reuses
 * one shared instance and replaces its args, so a chain must reach createFragment before the next
 * getBuilder.
 */
package com.selterel.tga.clean.hometab.allsteam;

import android.os.Bundle;

import com.qtinject.andjump.api.ArgsDebug;
import com.qtinject.andjump.api.ArgsInjector;
import com.qtinject.andjump.api.IntentExtras;

import java.io.Serializable;

public class QtAllStreamFragment implements ArgsInjector {

    private static QtAllStreamFragment instance;
    /**
     * Evaluates to "com.selterel.tga.clean.hometab.allsteam.AllStreamFragment", the Bundle key for
     * the whole ArgsData.
     */
    private static final String argsKey = AllStreamFragment.class.getCanonicalName();
    /**
     * Replaced with a fresh object by each getBuilder call.
     */
    public ArgsData args;

    private QtAllStreamFragment() {
    }

    @Override
    public boolean inject(Object targetObject) {
        if (targetObject != null && targetObject instanceof AllStreamFragment) {
            AllStreamFragment target = (AllStreamFragment) targetObject;
            applyArgs(target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return AllStreamFragment.class;
    }

    /**
     * Same scheme as the activity's ArgsData: a value is flagged only when set to a different
     * reference. Passing null into a fresh object, as AllStreamActivity does when an Intent value
     * is missing, leaves it unflagged and the fragment field unset.
     */
    public static class ArgsData implements Serializable {
        private String hreftype;
        private boolean isQtHreftype;
        private String mSortBy;
        private boolean isQtMSortBy;
        private String hreftarget;
        private boolean isQtHreftarget;
        private String displayType;
        private boolean isQtDisplayType;

        public String getHreftype() {
            return hreftype;
        }

        public ArgsData setHreftype(String hreftype) {
            if (this.hreftype != hreftype) {
                setQtHreftype(true);
                this.hreftype = hreftype;
            }
            return this;
        }

        private ArgsData setQtHreftype(boolean isQtHreftype) {
            this.isQtHreftype = isQtHreftype;
            return this;
        }

        public String getMSortBy() {
            return mSortBy;
        }

        public ArgsData setMSortBy(String mSortBy) {
            if (this.mSortBy != mSortBy) {
                setQtMSortBy(true);
                this.mSortBy = mSortBy;
            }
            return this;
        }

        private ArgsData setQtMSortBy(boolean isQtMSortBy) {
            this.isQtMSortBy = isQtMSortBy;
            return this;
        }

        public String getHreftarget() {
            return hreftarget;
        }

        public ArgsData setHreftarget(String hreftarget) {
            if (this.hreftarget != hreftarget) {
                setQtHreftarget(true);
                this.hreftarget = hreftarget;
            }
            return this;
        }

        private ArgsData setQtHreftarget(boolean isQtHreftarget) {
            this.isQtHreftarget = isQtHreftarget;
            return this;
        }

        public String getDisplayType() {
            return displayType;
        }

        public ArgsData setDisplayType(String displayType) {
            if (this.displayType != displayType) {
                setQtDisplayType(true);
                this.displayType = displayType;
            }
            return this;
        }

        private ArgsData setQtDisplayType(boolean isQtDisplayType) {
            this.isQtDisplayType = isQtDisplayType;
            return this;
        }

    }

    public static ArgsData readArgs(AllStreamFragment target) {
        // A null fragment or no arguments at all yields an empty ArgsData, so applyArgs changes
        // nothing; arguments without the serialized entry are parsed field by field.
        if (target != null && target.getArguments() != null) {
            if (target.getArguments().getSerializable(argsKey) == null) {
                return parseBundleArgs(target.getArguments());
            } else {
                ArgsData args = (ArgsData) target.getArguments().getSerializable(argsKey);
                return args;
            }
        } else {
            return new ArgsData();
        }
    }

    public static void applyArgs(AllStreamFragment target) {
        if (target != null) {
            // readArgs returns a non-null ArgsData on every path, so args is not checked.
            ArgsData args = readArgs(target);
            if (args.isQtHreftype) {
                target.hrefType = args.getHreftype();
            }
            if (args.isQtMSortBy) {
                target.sortBy = args.getMSortBy();
            }
            if (args.isQtHreftarget) {
                target.hrefTarget = args.getHreftarget();
            }
            if (args.isQtDisplayType) {
                target.displayType = args.getDisplayType();
            }
        }
    }

    private static ArgsData parseBundleArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            // Each entry is parsed in its own try block, so one bad entry, such as a non-String
            // value, does not stop the others; stack traces print only in ArgsDebug's debug mode.
            // These keys are the names a caller must use when filling the Bundle by hand.
            try {
                args.setHreftype((java.lang.String) IntentExtras.getExtra("java.lang.String", bundle, "hreftype"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
            try {
                args.setMSortBy((java.lang.String) IntentExtras.getExtra("java.lang.String", bundle, "mSortBy"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
            try {
                args.setHreftarget((java.lang.String) IntentExtras.getExtra("java.lang.String", bundle, "hreftarget"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
            try {
                args.setDisplayType((java.lang.String) IntentExtras.getExtra("java.lang.String", bundle, "displayType"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
        }
        return args;
    }

    public Bundle buildArguments() {
        Bundle args = new Bundle();

        // The whole ArgsData goes under argsKey, the branch readArgs prefers.
        args.putSerializable(argsKey, this.args);
        return args;
    }

    public static QtAllStreamFragment getBuilder() {
        if (instance == null) {
            instance = new QtAllStreamFragment();
        }
        // Fresh ArgsData per chain, so values from a previous build do not carry over.
        instance.args = new ArgsData();
        return instance;
    }

    public QtAllStreamFragment withHrefType(String hrefType) {
        args.setHreftype(hrefType);
        return this;
    }

    public QtAllStreamFragment withSortBy(String sortBy) {
        args.setMSortBy(sortBy);
        return this;
    }


    public QtAllStreamFragment withHrefTarget(String hrefTarget) {
        args.setHreftarget(hrefTarget);
        return this;
    }

    public QtAllStreamFragment withDisplayType(String displayType) {
        args.setDisplayType(displayType);
        return this;
    }

    public AllStreamFragment createFragment() {
        AllStreamFragment fragment = new AllStreamFragment();
        // Android keeps fragment arguments when it re-creates the fragment, so the values survive
        // configuration changes.
        fragment.setArguments(this.buildArguments());
        return fragment;
    }

}
