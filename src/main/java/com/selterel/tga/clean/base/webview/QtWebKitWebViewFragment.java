/*
 * Carries launch arguments for WebKitWebViewFragment both ways. A caller gets the shared instance
 * from getInstance, which clears args, chains the setters and calls toBundle, which stores the
 * whole ArgsData as one serializable entry. When the fragment is bound, applyTo or injectArgs asks
 * getArgs, which uses that entry if present and otherwise rebuilds ArgsData from separate bundle
 * keys with readArgs. Only values whose isQt flag a setter has marked reach the fragment.
 */
package com.selterel.tga.clean.base.webview;

import android.os.Bundle;

import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtWebKitWebViewFragment implements ComponentBinder {
    private static QtWebKitWebViewFragment instance;
    /**
     * toBundle writes under this key and getArgs reads under it; being the fragment's canonical
     * class name, it keeps each fragment type's entry apart.
     */
    private static final String argsKey = WebKitWebViewFragment.class.getCanonicalName();
    /**
     * Argument set for the builder chain in progress; each getInstance call swaps in a new one,
     * and the instance setters fill it.
     */
    public ArgsData args;
    
    private QtWebKitWebViewFragment() {
        
    }
    
    /**
     * Injects only into a WebKitWebViewFragment and returns true; a null or any other object is
     * left alone and false is returned.
     */
    @Override
    public boolean applyTo(Object component) {
        if (component != null) {
            if (component instanceof WebKitWebViewFragment) {
                WebKitWebViewFragment target = (WebKitWebViewFragment) component;
                injectArgs(target);
                return true;
            }
        }
        return false;
    }
    
    @Override
    public Class getFragmentClass() {
        return WebKitWebViewFragment.class;
    }
    
    /**
     * The serialized ArgsData under argsKey takes precedence; if it is absent, readArgs parses
     * url, activityTitle and the other keys from the same bundle. A null fragment or null
     * arguments gives an empty ArgsData with every flag false, so injectArgs changes nothing.
     */
    public static ArgsData getArgs(WebKitWebViewFragment component) {
        if (component != null && component.getArguments() != null) {
            if (component.getArguments().getSerializable(argsKey) == null) return readArgs(component.getArguments());
            return (ArgsData) component.getArguments().getSerializable(argsKey);
        }
        
        return new ArgsData();
    }
    
    /**
     * A field is assigned only when its flag is set, so anything the caller never set keeps the
     * fragment's own default.
     */
    public static void injectArgs(WebKitWebViewFragment component) {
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
     * Each key sits in its own try block, so a missing or wrongly typed entry skips only that
     * value; the stack trace is printed only in debug mode.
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
                // Casting a null result to boolean throws during unboxing, which the catch
                // swallows, so jumpToLogin stays unset. A stored false is also left unset, since
                // the setter marks only a change away from the default false.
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
     * Stores the current args as one Serializable under argsKey, which getArgs prefers; it must
     * follow getInstance and the setters and come before the next getInstance replaces args.
     */
    public Bundle toBundle() {
        Bundle args = new Bundle();
        args.putSerializable(argsKey, this.args);
        return args;
    }
    
    /**
     * Keeps each value next to an isQt flag that records whether a setter changed it; setters
     * return this for chaining, and nothing resets a flag once it becomes true.
     */
    public static class ArgsData implements Serializable {
        public ArgsData setUrl(String url) {
            // The comparison is by reference, not equals: an equal but distinct String still marks
            // url as set, and null passed onto the initial null marks nothing.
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
            // From the default false, setJumpToLogin(false) leaves the flag clear; true followed
            // by false marks it and keeps false, so injectArgs writes false.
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
     * Creates the single shared instance on first use and resets its ArgsData on every call; two
     * builder chains begun before either reaches toBundle share that instance, and the later call
     * wipes the earlier values.
     */
    public static QtWebKitWebViewFragment getInstance() {
        if (instance == null) {
            instance = new QtWebKitWebViewFragment();
        }
        
        instance.args = new ArgsData();
        return instance;
    }
    
    /**
     * Forwards to args, which getInstance has set, and returns this so calls can be chained.
     */
    public QtWebKitWebViewFragment setUrl(String url) {
        args.setUrl(url);
        return this;
    }
    
    public QtWebKitWebViewFragment setActivityTitle(String activityTitle) {
        args.setActivityTitle(activityTitle);
        return this;
    }
    
    public QtWebKitWebViewFragment setScreenName(String screenName) {
        args.setScreenName(screenName);
        return this;
    }
    
    public QtWebKitWebViewFragment setJumpToLogin(boolean jumpToLogin) {
        args.setJumpToLogin(jumpToLogin);
        return this;
    }
    
    public QtWebKitWebViewFragment setIsPush(boolean isPush) {
        args.setIsPush(isPush);
        return this;
    }
    
    public QtWebKitWebViewFragment setSignFlag(boolean signFlag) {
        args.setSignFlag(signFlag);
        return this;
    }
    
    public QtWebKitWebViewFragment setIsSpecialUrlShare(boolean isSpecialUrlShare) {
        args.setIsSpecialUrlShare(isSpecialUrlShare);
        return this;
    }
}
