/*
 * Builds launches of SearchResultActivity and fills the launched activity's fields. getInstance
 * returns one shared builder with a fresh ArgsData; setKeyword and setHotSearchKeyword fill it;
 * createIntent stores it as one Serializable extra keyed by the activity's canonical class name;
 * start launches for a result. On the receiving side, matches and injectArgs read ArgsData back,
 * falling back to plain string extras mKeyword and mHotSearchKeyword, and copy only the flagged
 * fields into the activity.
 */
package com.selterel.tga.clean.search.searchresult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

public class QtSearchResultActivity implements ComponentBinder {
    /**
     * The extra key, so one intent carries the whole ArgsData under a name tied to the target
     * class.
     */
    private static final String activityClassName = com.selterel.tga.clean.search.searchresult.SearchResultActivity.class.getCanonicalName();
    /**
     * One builder is shared by all callers; getInstance resets args but leaves requestCode at
     * whatever was set last.
     */
    private static QtSearchResultActivity instance;
    private int requestCode = -1;
    private ArgsData args;

    @Override
    public boolean matches(Object object) {
        // Matching has a side effect: a matching activity gets its arguments injected at once.
        if(object != null && object instanceof SearchResultActivity) {
            injectArgs((SearchResultActivity) object);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return SearchResultActivity.class;
    }

    public static ArgsData getArgsFromIntent(Intent intent) {
        // The typed extra wins; without it the separate string extras are read.
        if(intent != null && intent.getSerializableExtra(activityClassName) != null) {
            return (ArgsData)intent.getSerializableExtra(activityClassName);
        }
        return QtSearchResultActivity.parseArgsFromIntent(intent);
    }

    public static void injectArgs(SearchResultActivity target) {
        if(target != null) {
            ArgsData argsData = QtSearchResultActivity.getArgsFromIntent(target.getIntent());
            // A field is copied only when its flag is set, so an argument never given leaves the
            // activity's own value as it is.
            if(argsData.isQtMKeyword) {
                target.keyword = argsData.getMKeyword();
            }
            if(argsData.isQtMHotSearchKeyword) {
                target.hotSearchKeyword = argsData.getMHotSearchKeyword();
            }
        }
    }

    private static QtSearchResultActivity.ArgsData parseArgsFromIntent(Intent intent) {
        QtSearchResultActivity.ArgsData argsData = new QtSearchResultActivity.ArgsData();
        if(intent != null) {
            // Each extra is read in its own try, so a failure on one still lets the other be set;
            // stack traces print only in debug builds.
            try {
                argsData.setMKeyword((String)BundleReader.readExtra("java.lang.String",  intent, "mKeyword"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                argsData.setMHotSearchKeyword((String)BundleReader.readExtra("java.lang.String",  intent, "mHotSearchKeyword"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return argsData;
    }

    public static QtSearchResultActivity getInstance() {
        if(instance == null) {
            instance = new QtSearchResultActivity();
        }
        // Fresh arguments on every call keep values from an earlier launch out of the next intent.
        instance.args = new QtSearchResultActivity.ArgsData();
        return instance;
    }

    private QtSearchResultActivity() {
    }

    public QtSearchResultActivity setKeyword(String mKeyword) {
        this.args.setMKeyword(mKeyword);
        return this;
    }

    public QtSearchResultActivity setHotSearchKeyword(String mHotSearchKeyword) {
        this.args.setMHotSearchKeyword(mHotSearchKeyword);
        return this;
    }

    public QtSearchResultActivity setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(activityClassName, this.args);
        return intent;
    }

    public QtSearchResultActivity start(Activity activity) {
        // Unless setRequestCode was called, the code is -1, and Android then delivers no
        // onActivityResult.
        activity.startActivityForResult(createIntent(activity), requestCode);
        return this;
    }

    public static class ArgsData implements Serializable {
        private String mKeyword;
        private String mHotSearchKeyword;
        private boolean isQtMKeyword;
        private boolean isQtMHotSearchKeyword;

        public String getMKeyword() {
            return mKeyword;
        }

        public QtSearchResultActivity.ArgsData setMKeyword(String mKeyword) {
            // This is a reference comparison, not equals: on a fresh ArgsData, setMKeyword(null)
            // finds null == null, so the flag stays false and injectArgs leaves target.keyword
            // untouched.
            if(this.mKeyword != mKeyword) {
                setKeywordFlag(true);
                this.mKeyword = mKeyword;
            }
            return this;
        }

        private QtSearchResultActivity.ArgsData setKeywordFlag(boolean b) {
            this.isQtMKeyword = b;
            return this;
        }

        public String getMHotSearchKeyword() {
            return mHotSearchKeyword;
        }

        public QtSearchResultActivity.ArgsData setMHotSearchKeyword(String mHotSearchKeyword) {
            // Same rule as setMKeyword: only a different reference sets the flag.
            if(this.mHotSearchKeyword != mHotSearchKeyword) {
                setHotKeywordFlag(true);
                this.mHotSearchKeyword = mHotSearchKeyword;
            }
            return this;
        }

        private QtSearchResultActivity.ArgsData setHotKeywordFlag(boolean b) {
            this.isQtMHotSearchKeyword = b;
            return this;
        }
    }
}
