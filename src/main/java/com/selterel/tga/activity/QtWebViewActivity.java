/*
 * Packs launch arguments for WebViewActivity into an Intent and copies them back into the
 * activity's fields. A launcher first calls getInstance, which resets the shared args, then chains
 * the setters ending in 2, then calls createIntent, start or startForResult; the ArgsData travels
 * as a serializable extra keyed by WebViewActivity's canonical name. On the receiving side, bind
 * or applyArgs calls getArgsData, which falls back to reading individual extras through
 * BundleReader when that object is absent. Only fields whose isQt marker is true are copied, so
 * values the launcher never set keep the activity's own defaults.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

public class QtWebViewActivity implements ComponentBinder {
    /**
     * The writer in createIntent and the reader in getArgsData both use this key, so the two sides
     * agree without naming a literal string.
     */
    private static final String ARGS_KEY = WebViewActivity.class.getCanonicalName();
    /**
     * Nothing here assigns it, so every launch passes -1, and Android delivers no onActivityResult
     * for a negative request code.
     */
    private int requestCode = -1;

    /**
     * Replaced with a fresh ArgsData on every getInstance call; the setters ending in 2
     * dereference it, so getInstance must run before them.
     */
    private ArgsData args;
    private static QtWebViewActivity instance;

    /**
     * Private so the only instance comes from getInstance.
     */
    private QtWebViewActivity() {

    }


    /**
     * Returns true only for a WebViewActivity, after its fields have been filled; null or any
     * other object returns false and nothing changes.
     */
    @Override
    public boolean bind(Object component) {
        if (component != null && component instanceof WebViewActivity) {
            applyArgs((WebViewActivity)component);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return WebViewActivity.class;
    }

    /**
     * Never returns null: with a null intent, or no ArgsData under ARGS_KEY, it builds one from
     * plain extras, and that object may have every marker false.
     */
    public static ArgsData getArgsData(Intent intent) {
        ArgsData data;
        return intent != null && (data = (ArgsData)intent.getSerializableExtra(ARGS_KEY)) != null ? data : readArgsFromExtras(intent);
    }

    /**
     * Quick binding method. To initialize a field quickly without reflection.
     *
     * @param context An instance of the context.
     *
     */
    public static void applyArgs(WebViewActivity context) {
        // A null activity is ignored; otherwise each field is assigned only when its marker is
        // set.
        if (context != null) {
            Intent intent = context.getIntent();
            ArgsData data = QtWebViewActivity.getArgsData(intent);
            // Example: on a fresh ArgsData, setSignFlag(false) equals the current false, so
            // isQtSignFlag stays false and the activity keeps whatever signFlag it already had.
            if (data.isQtUrl) {
                context.url = data.getUrl();
            }
            if (data.isQtActivityTitle) {
                context.activityTitle = data.getActivityTitle();
            }
            if (data.isQtScreenName) {
                context.screenName = data.getScreenName();
            }
            if (data.isQtSignFlag) {
                context.signFlag = data.getSignFlag();
            }
            if (data.isQtJumpToLogin) {
                context.jumpToLogin = data.getJumpToLogin();
            }

            if (data.isQtIsSpecialUrlShare) {
                context.isSpecialUrlShare = data.getIsSpecialUrlShare();
            }

        }
    }

    /**
     * Each key is read in its own try block, so a failure on one key leaves only that field unset
     * and the remaining keys are still read. Stack traces print only when DebugFlags.isEnabled()
     * is true.
     */
    private static ArgsData readArgsFromExtras(Intent intent) {
        ArgsData argsData = new ArgsData();
        if (intent != null) {
            try {
                argsData.setUrl((java.lang.String) BundleReader.read("java.lang.String", intent, "url"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled())
                    e.printStackTrace();
            }
            try {
                argsData.setActivityTitle((java.lang.String) BundleReader.read("java.lang.String", intent, "activityTitle"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled())
                    e.printStackTrace();
            }
            try {
                argsData.setScreenName((java.lang.String) BundleReader.read("java.lang.String", intent, "screenName"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled())
                    e.printStackTrace();
            }
            try {
                // If the read returns null, unboxing the Boolean throws NullPointerException,
                // which the catch absorbs, leaving the flag and its marker unset.
                argsData.setSignFlag((Boolean)BundleReader.read("boolean", intent, "signFlag"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled())
                    e.printStackTrace();
            }
            try {
                argsData.setJumpToLogin((Boolean)BundleReader.read("boolean", intent, "jumpToLogin"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled())
                    e.printStackTrace();
            }
            try {
                argsData.setIsSpecialUrlShare((Boolean)BundleReader.read("boolean", intent, "isSpecialUrlShare"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled())
                    e.printStackTrace();
            }
        }
        return argsData;
    }

    /**
     * Serializable so it can ride in an Intent extra. Each value has a companion isQt flag that
     * records whether a setter actually changed it, and applyArgs copies only values whose flag is
     * set.
     */
    public static class ArgsData implements Serializable {
        private java.lang.String url;
        private boolean isQtUrl;

        public java.lang.String getUrl() {
            return url;
        }
        public ArgsData setUrl(java.lang.String url) {
            // This compares references, not contents: setUrl(null) on a fresh object does nothing
            // and leaves isQtUrl false, while any non-null string marks it.
            if (this.url != url) {
                markUrlSet(true);
                this.url = url;
            }
            return this;
        }

        /**
         * Only setUrl calls this, always passing true, so once the marker is set it stays set for
         * the life of the object.
         */
        private ArgsData markUrlSet(boolean bool) {
            isQtUrl = bool;
            return this;
        }
        private java.lang.String activityTitle;
        private boolean isQtActivityTitle;

        public java.lang.String getActivityTitle() {
            return activityTitle;
        }
        public ArgsData setActivityTitle(java.lang.String activityTitle) {
            if (this.activityTitle != activityTitle) {
                markActivityTitleSet(true);
                this.activityTitle = activityTitle;
            }
            return this;
        }

        private ArgsData markActivityTitleSet(boolean bool) {
            isQtActivityTitle = bool;
            return this;
        }
        private java.lang.String screenName;
        private boolean isQtScreenName;

        public java.lang.String getScreenName() {
            return screenName;
        }
        public ArgsData setScreenName(java.lang.String screenName) {
            if (this.screenName != screenName) {
                markScreenNameSet(true);
                this.screenName = screenName;
            }
            return this;
        }

        private ArgsData markScreenNameSet(boolean bool) {
            isQtScreenName = bool;
            return this;
        }
        private boolean signFlag;
        private boolean isQtSignFlag;

        public boolean getSignFlag() {
            return signFlag;
        }
        public ArgsData setSignFlag(boolean signFlag) {
            // Booleans start false, so only setSignFlag(true) marks the field on a fresh object;
            // the same rule applies to jumpToLogin and isSpecialUrlShare below.
            if (this.signFlag != signFlag) {
                markSignFlagSet(true);
                this.signFlag = signFlag;
            }
            return this;
        }

        private ArgsData markSignFlagSet(boolean bool) {
            isQtSignFlag = bool;
            return this;
        }
        private boolean jumpToLogin;
        private boolean isQtJumpToLogin;

        public boolean getJumpToLogin() {
            return jumpToLogin;
        }
        public ArgsData setJumpToLogin(boolean jumpToLogin) {
            if (this.jumpToLogin != jumpToLogin) {
                markJumpToLoginSet(true);
                this.jumpToLogin = jumpToLogin;
            }
            return this;
        }

        private ArgsData markJumpToLoginSet(boolean bool) {
            isQtJumpToLogin = bool;
            return this;
        }

        private boolean isSpecialUrlShare;
        private boolean isQtIsSpecialUrlShare;

        public boolean getIsSpecialUrlShare() { return isSpecialUrlShare; }
        public ArgsData setIsSpecialUrlShare(boolean isSpecialUrlShare) {
            if (this.isSpecialUrlShare != isSpecialUrlShare) {
                markSpecialUrlShareSet(true);
                this.isSpecialUrlShare = isSpecialUrlShare;
            }
            return this;
        }
        private ArgsData markSpecialUrlShareSet(boolean bool) {
            isQtIsSpecialUrlShare = bool;
            return this;
        }
    }

    /**
     * Creates the single builder lazily but always swaps in a new ArgsData. Each launch chain
     * therefore starts with all markers false, and later chains do not alter an object already
     * placed in an earlier Intent.
     */
    public static QtWebViewActivity getInstance() {
        if (instance == null) {
            instance = new QtWebViewActivity();
        }
        instance.args = new ArgsData();
        return instance;
    }

    /**
     * Each of these forwards to the matching ArgsData setter and returns the builder for chaining.
     */
    public QtWebViewActivity setUrl2(java.lang.String url) {
        this.args.setUrl(url);
        return this;
    }
    public QtWebViewActivity setActivityTitle2(java.lang.String activityTitle) {
        this.args.setActivityTitle(activityTitle);
        return this;
    }
    public QtWebViewActivity setScreenName2(java.lang.String screenName) {
        this.args.setScreenName(screenName);
        return this;
    }
    public QtWebViewActivity setSignFlag2(boolean signFlag) {
        this.args.setSignFlag(signFlag);
        return this;
    }

    public QtWebViewActivity setIsSpecialUrlShare2(boolean isSpecialUrlShare) {
        this.args.setIsSpecialUrlShare(isSpecialUrlShare);
            return this;
    }

    /**
     * Builds an explicit Intent for WebViewActivity carrying the current args under ARGS_KEY.
     */
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(ARGS_KEY, this.args);
        return intent;
    }

    /**
     * Launches only when the context is an Activity; any other context gets the Intent built but
     * nothing started. Callers with a plain Context use createIntent themselves.
     */
    public QtWebViewActivity start(Context context) {
        Intent intent = createIntent(context);
        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        }
        return this;
    }

    /**
     * Needs a non-null Activity. It passes the same requestCode of -1 as start.
     */
    public QtWebViewActivity startForResult(Activity activity) {
        Intent intent = createIntent(activity);
        activity.startActivityForResult(intent, requestCode);
        return this;
    }
}
