/*
 * Carries launch arguments for TbsWebViewFragment in both directions. A caller takes the shared
 * instance from getInstance, which resets args, chains the setters and calls toBundle to store the
 * whole ArgsData as one serializable entry. On the receiving side, applyTo or injectArgs calls
 * getArgs, which prefers that entry and otherwise rebuilds ArgsData from individual bundle keys
 * through readArgs. Only values whose isQt flag a setter has marked are copied onto the fragment.
 */
package com.selterel.tga.clean.base.webview;

import android.os.Bundle;

import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtTbsWebViewFragment implements ComponentBinder {
    private static QtTbsWebViewFragment instance;
    /**
     * The same key is used for writing in toBundle and for reading in getArgs; it is the
     * fragment's canonical class name, so each fragment type gets its own entry.
     */
    private static final String argsKey = TbsWebViewFragment.class.getCanonicalName();
    /**
     * Working argument set for the current builder chain; getInstance replaces it, and the
     * instance setters write into it.
     */
    public ArgsData args;
    
    private QtTbsWebViewFragment() {
        
    }
    
    /**
     * Injects only into a TbsWebViewFragment and then reports true; for null or any other object
     * it does nothing and returns false.
     */
    @Override
    public boolean applyTo(Object component) {
        if (component != null) {
            if (component instanceof TbsWebViewFragment) {
                TbsWebViewFragment target = (TbsWebViewFragment) component;
                injectArgs(target);
                return true;
            }
        }
        return false;
    }
    
    @Override
    public Class getFragmentClass() {
        return TbsWebViewFragment.class;
    }
    
    /**
     * A serialized ArgsData under argsKey wins over loose keys; without it, readArgs parses url,
     * activityTitle and the other keys from the same bundle. A null fragment or missing arguments
     * yields an empty ArgsData whose flags are all false, so injectArgs then leaves the fragment
     * untouched.
     */
    public static ArgsData getArgs(TbsWebViewFragment component) {
        if (component != null && component.getArguments() != null) {
            if (component.getArguments().getSerializable(argsKey) == null) return readArgs(component.getArguments());
            return (ArgsData) component.getArguments().getSerializable(argsKey);
        }
        
        return new ArgsData();
    }
    
    /**
     * Each field is written only when its flag is set, so values the caller never set keep the
     * fragment's own defaults.
     */
    public static void injectArgs(TbsWebViewFragment component) {
        if (component != null) {
            ArgsData args = getArgs(component);
            if (args.isQtUrl) component.url = args.getUrl();
            // This fragment keeps the title, screen name, login and share flags as title, source,
            // enableLogin and enableShare; it has no push or sign-in state.
            if (args.isQtActivityTitle) component.title = args.getActivityTitle();
            if (args.isQtScreenName) component.source = args.getScreenName();
            if (args.isQtJumpToLogin) component.enableLogin = args.getJumpToLogin();
            if (args.isQtIsSpecialUrlShare) component.enableShare = args.getIsSpecialUrlShare();
        }
    }
    
    /**
     * Every key is read in its own try block, so a missing or mistyped entry skips only that
     * value; failures are printed only when the debug flag is on.
     */
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData args = new ArgsData();
        if (bundle != null) {
            
            try {
                args.setUrl((java.lang.String)BundleReader.read("java.lang.String", bundle, "url"));
            } catch (Exception e) {
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
            
            try {
                args.setActivityTitle((java.lang.String)BundleReader.read("java.lang.String", bundle, "activityTitle"));
            } catch (Exception e) {
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
            
            try {
                args.setScreenName((java.lang.String)BundleReader.read("java.lang.String", bundle, "screenName"));
            } catch (Exception e) {
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
            
            try {
                // A null result cannot be cast to boolean: the unboxing throws, the catch swallows
                // it and jumpToLogin stays unset. A stored false also leaves it unset, because the
                // setter only marks a change from the default false.
                args.setJumpToLogin((boolean)BundleReader.read("boolean", bundle, "jumpToLogin"));
            } catch (Exception e) {
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
            
            try {
                args.setIsPush((boolean)BundleReader.read("boolean", bundle, "isPush"));
            } catch (Exception e) {
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
            
            try {
                args.setSignFlag((boolean)BundleReader.read("boolean", bundle, "signFlag"));
            } catch (Exception e) {
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
            
            try {
                args.setIsSpecialUrlShare((boolean)BundleReader.read("boolean", bundle, "isSpecialUrlShare"));
            } catch (Exception e) {
                if (com.qtinject.andjump.api.DebugFlags.isDebug()) e.printStackTrace();
            }
            
        }
        
        return args;
    }
    
    /**
     * Packs the current args as a single Serializable under argsKey, which getArgs prefers; call
     * it after getInstance and the setters, before another getInstance replaces args.
     */
    public Bundle toBundle() {
        Bundle args = new Bundle();
        args.putSerializable(argsKey, this.args);
        return args;
    }
    
    /**
     * Holds each value beside an isQt flag that records whether a setter changed it; setters
     * return this for chaining, and no code clears a flag once it is true.
     */
    public static class ArgsData implements Serializable {
        public ArgsData setUrl(String url) {
            // Strings are compared by reference, not equals: a distinct String with the same text
            // still marks url as set, while passing null onto the initial null marks nothing.
            if (this.url != url) {
                markUrlSet(true);
                this.url = url; 
            }
            return this;
        }
        
        public String getUrl() {
            return this.url;
        }
        
        private ArgsData markUrlSet(boolean flag) {
            isQtUrl = flag;
            return this;
        }
        
        public ArgsData setActivityTitle(String activityTitle) {
            if (this.activityTitle != activityTitle) {
                markActivityTitleSet(true);
                this.activityTitle = activityTitle; 
            }
            return this;
        }
        
        public String getActivityTitle() {
            return this.activityTitle;
        }
        
        private ArgsData markActivityTitleSet(boolean flag) {
            isQtActivityTitle = flag;
            return this;
        }
        
        public ArgsData setScreenName(String screenName) {
            if (this.screenName != screenName) {
                markScreenNameSet(true);
                this.screenName = screenName; 
            }
            return this;
        }
        
        public String getScreenName() {
            return this.screenName;
        }
        
        private ArgsData markScreenNameSet(boolean flag) {
            isQtScreenName = flag;
            return this;
        }
        
        public ArgsData setJumpToLogin(boolean jumpToLogin) {
            // Starting from false, setJumpToLogin(false) leaves the flag unset; calling it with
            // true and then false marks the flag and stores false, so injectArgs would write
            // false.
            if (this.jumpToLogin != jumpToLogin) {
                markJumpToLoginSet(true);
                this.jumpToLogin = jumpToLogin; 
            }
            return this;
        }
        
        public boolean getJumpToLogin() {
            return this.jumpToLogin;
        }
        
        private ArgsData markJumpToLoginSet(boolean flag) {
            isQtJumpToLogin = flag;
            return this;
        }
        
        public ArgsData setIsPush(boolean isPush) {
            if (this.isPush != isPush) {
                markIsPushSet(true);
                this.isPush = isPush; 
            }
            return this;
        }
        
        public boolean getIsPush() {
            return this.isPush;
        }
        
        private ArgsData markIsPushSet(boolean flag) {
            isQtIsPush = flag;
            return this;
        }
        
        public ArgsData setSignFlag(boolean signFlag) {
            if (this.signFlag != signFlag) {
                markSignFlagSet(true);
                this.signFlag = signFlag; 
            }
            return this;
        }
        
        public boolean getSignFlag() {
            return this.signFlag;
        }
        
        private ArgsData markSignFlagSet(boolean flag) {
            isQtSignFlag = flag;
            return this;
        }
        
        public ArgsData setIsSpecialUrlShare(boolean isSpecialUrlShare) {
            if (this.isSpecialUrlShare != isSpecialUrlShare) {
                markIsSpecialUrlShareSet(true);
                this.isSpecialUrlShare = isSpecialUrlShare; 
            }
            return this;
        }
        
        public boolean getIsSpecialUrlShare() {
            return this.isSpecialUrlShare;
        }
        
        private ArgsData markIsSpecialUrlShareSet(boolean flag) {
            isQtIsSpecialUrlShare = flag;
            return this;
        }
        
        private boolean isQtUrl;
        private String url;
        private boolean isQtActivityTitle;
        private String activityTitle;
        private boolean isQtScreenName;
        private String screenName;
        private boolean isQtJumpToLogin;
        private boolean jumpToLogin;
        private boolean isQtIsPush;
        private boolean isPush;
        private boolean isQtSignFlag;
        private boolean signFlag;
        private boolean isQtIsSpecialUrlShare;
        private boolean isSpecialUrlShare;
    }
    
    /**
     * Lazily creates one shared instance and gives it fresh ArgsData on every call; two builder
     * chains started before either calls toBundle share that instance, and the later call discards
     * the earlier values.
     */
    public static QtTbsWebViewFragment getInstance() {
        if (instance == null) {
            instance = new QtTbsWebViewFragment();
        }
        
        instance.args = new ArgsData();
        return instance;
    }
    
    /**
     * Forwards to args, which getInstance has already filled, and returns this for chaining.
     */
    public QtTbsWebViewFragment setUrl(String url) {
        args.setUrl(url);
        return this;
    }
    
    public QtTbsWebViewFragment setActivityTitle(String activityTitle) {
        args.setActivityTitle(activityTitle);
        return this;
    }
    
    public QtTbsWebViewFragment setScreenName(String screenName) {
        args.setScreenName(screenName);
        return this;
    }
    
    public QtTbsWebViewFragment setJumpToLogin(boolean jumpToLogin) {
        args.setJumpToLogin(jumpToLogin);
        return this;
    }
    
    public QtTbsWebViewFragment setIsPush(boolean isPush) {
        args.setIsPush(isPush);
        return this;
    }
    
    public QtTbsWebViewFragment setSignFlag(boolean signFlag) {
        args.setSignFlag(signFlag);
        return this;
    }
    
    public QtTbsWebViewFragment setIsSpecialUrlShare(boolean isSpecialUrlShare) {
        args.setIsSpecialUrlShare(isSpecialUrlShare);
        return this;
    }
}
