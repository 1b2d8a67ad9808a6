/*
 * Builds launch intents for RecommendSubscribeActivity and fills that activity's fields from them.
 * A caller takes the shared instance from getInstance(), which gives it a fresh ArgsData, sets
 * values with the setX2 methods, and calls start(). start() puts the whole ArgsData into the
 * intent as one Serializable extra. On the receiving side, injectExtras reads that extra; if it is
 * absent, it reads the four values as separate String extras. It then copies only the values whose
 * flag a setter raised. The instance and its arguments are static shared state, so calling
 * getInstance() again before start() discards the values set so far.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.InjectConfig;
import com.qtinject.andjump.api.Injector;
import com.qtinject.andjump.api.IntentExtras;

import java.io.Serializable;

public class QtRecommendSubscribeActivity implements Injector
{
    private QtRecommendSubscribeActivity() {}
    
    @Override
    public boolean inject(Object activityObj) {
        // Returns false for anything that is not a RecommendSubscribeActivity and leaves it
        // untouched.
        if (activityObj == null || !(activityObj instanceof RecommendSubscribeActivity)) return false;
        RecommendSubscribeActivity activity = (RecommendSubscribeActivity)activityObj;
        injectExtras(activity);
        return true;
    }
    
    /**
     * Holds the launch arguments. Each value has a flag recording that a setter stored it, which
     * lets injectExtras tell a supplied value from one never set.
     */
    public static class ArgsData implements Serializable {
        private String hreftype;
        private boolean isQtHreftype;
        
        public String getHreftype() {
            return this.hreftype;
        }
        
        public ArgsData setHreftype(String hreftype) {
            // Compares references, not contents. On a fresh ArgsData the value is null, so setting
            // null leaves the flag false, while any non-null string raises it. Once raised, the
            // flag is never cleared.
            if(this.hreftype != hreftype) {
                this.setHreftypeFlag(true);
                this.hreftype = hreftype;
            }
            return this;
        }
        
        private ArgsData setHreftypeFlag(boolean flag) {
            this.isQtHreftype = flag;
            return this;
        }
        
        private String hreftarget;
        private boolean isQtHreftarget;
        
        public String getHreftarget() {
            return this.hreftarget;
        }
        
        public ArgsData setHreftarget(String hreftarget) {
            if(this.hreftarget != hreftarget) {
                this.setHreftargetFlag(true);
                this.hreftarget = hreftarget;
            }
            return this;
        }
        
        private ArgsData setHreftargetFlag(boolean flag) {
            this.isQtHreftarget = flag;
            return this;
        }
        
        private String title;
        private boolean isQtTitle;
        
        public String getTitle() {
            return this.title;
        }
        
        public ArgsData setTitle(String title) {
            // Same rule as setHreftype. Example: setTitle(null) on fresh arguments keeps isQtTitle
            // false, so injectExtras leaves the activity's title as it was.
            if(this.title != title) {
                this.setTitleFlag(true);
                this.title = title;
            }
            return this;
        }
        
        private ArgsData setTitleFlag(boolean flag) {
            this.isQtTitle = flag;
            return this;
        }
        
        private String sortby;
        private boolean isQtSortby;
        
        public String getSortby() {
            return this.sortby;
        }
        
        public ArgsData setSortby(String sortby) {
            if(this.sortby != sortby) {
                this.setSortbyFlag(true);
                this.sortby = sortby;
            }
            return this;
        }
        
        private ArgsData setSortbyFlag(boolean flag) {
            this.isQtSortby = flag;
            return this;
        }
        
    }
    
    /**
     * The key is the target activity's canonical class name; createIntent and fromIntent both use
     * it.
     */
    private static final String ARGS_EXTRA_KEY = RecommendSubscribeActivity.class.getCanonicalName();

    @Override
    public Class getTargetClass() {
        return RecommendSubscribeActivity.class;
    } 
    
    private ArgsData argsData;
    
    public static ArgsData fromIntent(Intent intent) {
        // A serialized ArgsData takes priority; the separate extras are read only when it is
        // missing.
        if (intent != null && intent.getSerializableExtra(ARGS_EXTRA_KEY) != null)
            return (ArgsData) intent.getSerializableExtra(ARGS_EXTRA_KEY);
        
        return parseArgsFromIntent(intent);
    }
    
    public static void injectExtras(RecommendSubscribeActivity activity) {
        if (activity == null) return;
        
        // fromIntent does not return null. A null intent yields an empty ArgsData with every flag
        // false, so no field is changed.
        ArgsData argsData = fromIntent(activity.getIntent());
        
        // A field is written only when its flag is set, so any value the activity already holds
        // survives a missing extra.
        if (argsData.isQtHreftype)
            activity.hreftype = argsData.getHreftype();
        
        if (argsData.isQtHreftarget)
            activity.hreftarget = argsData.getHreftarget();
        
        if (argsData.isQtTitle)
            activity.title = argsData.getTitle();
        
        if (argsData.isQtSortby)
            activity.sortby = argsData.getSortby();
        
    }
    
    private static ArgsData parseArgsFromIntent(Intent intent) {
        ArgsData argsData = new ArgsData();
        
        if (intent == null)
            return argsData;
        
        // Each value is read on its own. A failure is swallowed, with a stack trace only when
        // InjectConfig reports debug, and leaves that value unset while the others still load.
        try {
            argsData.setHreftype((String) IntentExtras.get("java.lang.String", intent, "hreftype"));
        } catch (Exception e) {
            if(InjectConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        
        try {
            argsData.setHreftarget((String) IntentExtras.get("java.lang.String", intent, "hreftarget"));
        } catch (Exception e) {
            if(InjectConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        
        try {
            argsData.setTitle((String) IntentExtras.get("java.lang.String", intent, "title"));
        } catch (Exception e) {
            if(InjectConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        
        try {
            argsData.setSortby((String) IntentExtras.get("java.lang.String", intent, "sortby"));
        } catch (Exception e) {
            if(InjectConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        
        
        return argsData;
    }
    
    private static QtRecommendSubscribeActivity instance;
    
    /**
     * A negative request code, so startActivityForResult delivers no result back to the caller.
     */
    private int requestCode = -1;
    
    public static QtRecommendSubscribeActivity getInstance() {
        if (instance == null) {
            instance = new QtRecommendSubscribeActivity();
        }
        
        // Every call replaces the arguments, so values from an earlier build never reach the next
        // launch.
        instance.argsData = new ArgsData();
        return instance;
    }
    
    
    public QtRecommendSubscribeActivity setHreftype2(String hreftype) {
        argsData.setHreftype(hreftype);
        return this;
    }
    
    public QtRecommendSubscribeActivity setHreftarget2(String hreftarget) {
        argsData.setHreftarget(hreftarget);
        return this;
    }
    
    public QtRecommendSubscribeActivity setTitle2(String title) {
        argsData.setTitle(title);
        return this;
    }
    
    public QtRecommendSubscribeActivity setSortby2(String sortby) {
        argsData.setSortby(sortby);
        return this;
    }
    
    
    public Intent createIntent(Context context){
        Intent intent = new Intent(context, RecommendSubscribeActivity.class);
        // The whole ArgsData goes into one extra, which fromIntent reads before any separate
        // String extras.
        intent.putExtra(ARGS_EXTRA_KEY, argsData);
        return intent;
    }
    
    public QtRecommendSubscribeActivity start(Activity activity) {
        // Launches through the given activity's startActivityForResult with requestCode.
        activity.startActivityForResult(createIntent(activity), requestCode);
        return this;
    }
}
