/*
 * Carries AllStreamActivity's arguments through an Intent and copies them back into the activity.
 * A caller chains getBuilder(), the with... setters and createIntent(), which stores one
 * Serializable ArgsData under the activity's canonical class name. On the receiving side,
 * applyArgs reads that object, or builds one from separate string extras when it is absent. It
 * then writes each field whose flag is set into the activity. The builder is one shared instance
 * whose args getBuilder replaces, so a chain must reach createIntent before the next getBuilder
 * call.
 */
package com.selterel.tga.clean.hometab.allsteam;

import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.ArgsDebug;
import com.qtinject.andjump.api.ArgsInjector;
import com.qtinject.andjump.api.IntentExtras;

import java.io.Serializable;

public class QtAllStreamActivity implements ArgsInjector {
    private static QtAllStreamActivity instance;
    /**
     * Evaluates to "com.selterel.tga.clean.hometab.allsteam.AllStreamActivity", the extra name
     * under which the whole ArgsData travels.
     */
    private static final String argsKey = AllStreamActivity.class.getCanonicalName();
    private int index = -1;

    private QtAllStreamActivity() {
    }

    @Override
    public boolean inject(Object targetObject) {
        // Returns true only for an AllStreamActivity, after filling its fields; null or any other
        // object returns false and is left untouched.
        if (targetObject != null && targetObject instanceof AllStreamActivity) {
            AllStreamActivity target = (AllStreamActivity) targetObject;
            applyArgs(target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return AllStreamActivity.class;
    }

    private ArgsData args;

    /**
     * Serializable so it can be put into an Intent as a single extra; each value has an isQt flag
     * recording that it was explicitly set, and applyArgs checks that flag rather than the value.
     */
    public static class ArgsData implements Serializable {
        private String hreftype;
        private boolean isQtHreftype;
        private String mSortBy;
        private boolean isQtMSortBy;
        private String mGameName;
        private boolean isQtMGameName;
        private String hreftarget;
        private boolean isQtHreftarget;
        private String displayType;
        private boolean isQtDisplayType;

        public String getHreftype() {
            return hreftype;
        }

        public ArgsData setHreftype(String hreftype) {
            // The flag is set only when the new value is a different reference: on a fresh
            // ArgsData, setHreftype(null) leaves the flag false, so applyArgs keeps the activity's
            // own field, while an equal but separate String object still counts as a change. The
            // other setters follow the same rule.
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

        public String getMGameName() {
            return mGameName;
        }

        public ArgsData setMGameName(String mGameName) {
            if (this.mGameName != mGameName) {
                setQtMGameName(true);
                this.mGameName = mGameName;
            }
            return this;
        }

        private ArgsData setQtMGameName(boolean isQtMGameName) {
            this.isQtMGameName = isQtMGameName;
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

    public static ArgsData readArgs(Intent intent) {
        // A whole ArgsData stored under argsKey, as createIntent does, wins; otherwise, including
        // for a null intent, the values are parsed from individual extras.
        if (intent != null && intent.getSerializableExtra(argsKey) != null) {
            ArgsData args = (ArgsData) intent.getSerializableExtra(argsKey);
            return args;
        } else {
            return parseIntentArgs(intent);
        }
    }

    public static void applyArgs(AllStreamActivity target) {
        if (target != null) {
            // readArgs gives either the stored object or a new ArgsData, never null, so args is
            // used without a check.
            ArgsData args = readArgs(target.getIntent());
            // Only flagged values are copied, so an argument that was never set leaves the
            // activity's field as it was.
            if (args.isQtHreftype) {
                target.hrefType = args.getHreftype();
            }
            if (args.isQtMSortBy) {
                target.sortBy = args.getMSortBy();
            }
            if (args.isQtMGameName) {
                target.gameName = args.getMGameName();
            }
            if (args.isQtHreftarget) {
                target.hrefTarget = args.getHreftarget();
            }
            if (args.isQtDisplayType) {
                target.displayType = args.getDisplayType();
            }
        }
    }

    private static ArgsData parseIntentArgs(Intent intent) {
        ArgsData args = new ArgsData();
        if (intent != null) {
            // Each extra is read in its own try block, so a failure on one, such as a value that
            // cannot be cast to String, leaves the rest to be read; the stack trace prints only
            // when ArgsDebug reports debug mode.
            try {
                // These extra names are the keys a caller must use when supplying plain extras
                // instead of the serialized ArgsData.
                args.setHreftype((java.lang.String) IntentExtras.getExtra("java.lang.String", intent, "hreftype"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
            try {
                args.setMSortBy((java.lang.String) IntentExtras.getExtra("java.lang.String", intent, "mSortBy"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
            try {
                args.setMGameName((java.lang.String) IntentExtras.getExtra("java.lang.String", intent, "mGameName"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
            try {
                args.setHreftarget((java.lang.String) IntentExtras.getExtra("java.lang.String", intent, "hreftarget"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
            try {
                args.setDisplayType((java.lang.String) IntentExtras.getExtra("java.lang.String", intent, "displayType"));
            } catch (Exception e) {
                if (ArgsDebug.isDebug()) {
                    e.printStackTrace();
                }

            }
        }
        return args;
    }

    public static QtAllStreamActivity getBuilder() {
        if (instance == null) {
            instance = new QtAllStreamActivity();
        }
        // A fresh ArgsData on every call drops the values of any earlier chain.
        instance.args = new ArgsData();
        return instance;
    }

    public QtAllStreamActivity withHrefType(String hrefType) {
        args.setHreftype(hrefType);
        return this;
    }

    public QtAllStreamActivity withSortBy(String sortBy) {
        args.setMSortBy(sortBy);
        return this;
    }

    public QtAllStreamActivity withGameName(String gameName) {
        args.setMGameName(gameName);
        return this;
    }

    public QtAllStreamActivity withHrefTarget(String hrefTarget) {
        args.setHreftarget(hrefTarget);
        return this;
    }

    public QtAllStreamActivity withDisplayType(String displayType) {
        args.setDisplayType(displayType);
        return this;
    }

    public Intent createIntent(Context context) {
        // An explicit Intent for AllStreamActivity carrying the serialized object, so readArgs on
        // the receiving side takes that branch.
        Intent intent = new Intent(context, AllStreamActivity.class);
        intent.putExtra(argsKey, args);
        return intent;
    }

}
