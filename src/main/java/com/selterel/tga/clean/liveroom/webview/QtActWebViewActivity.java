/*
 * Builds launch intents for ActWebViewActivity and reads their arguments back. Launch order is
 * getInstance, then withUrl, then buildIntent or start. The ArgsData is stored as a Serializable
 * extra keyed by the activity's canonical class name. On the receiving side, getArgs reads that
 * extra or falls back to a plain String extra named "url". injectArgs copies the url into the
 * activity only when isQtUrl is set.
 */
package com.selterel.tga.clean.liveroom.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtActWebViewActivity implements ComponentBinder {
    private static QtActWebViewActivity instance;
    /**
     * Used as the intent extra key for ArgsData.
     */
    private static final String activityClassName = ActWebViewActivity.class.getCanonicalName();
    /**
     * A negative request code makes startActivityForResult deliver no result.
     */
    private int requestCode = -1;
    private ArgsData argsData;

    private QtActWebViewActivity() {
    }

    @Override
    public boolean matches(Object component) {
        // Matching also fills in the activity's arguments.
        if (component != null && component instanceof ActWebViewActivity) {

            injectArgs((ActWebViewActivity) component);
            return true;
        }

        return false;
    }

    @Override
    public Class getTargetClass() {
        return ActWebViewActivity.class;
    }


    public static ArgsData getArgs(Intent intent) {
        // A null intent, or one without the serialized ArgsData, falls back to reading the "url"
        // extra.
        if (intent == null || intent.getSerializableExtra(activityClassName) == null) {
            return readUrlFromBundle(intent);
        }
        return (ArgsData) intent.getSerializableExtra(activityClassName);
    }

    public static void injectArgs(ActWebViewActivity activity) {
        if (activity == null) {
            return;
        }

        ArgsData argsData = QtActWebViewActivity.getArgs(activity.getIntent());
        // isQtUrl is false when no new url was set. For example, setUrl(null) on a fresh ArgsData
        // changes nothing, so activity.url keeps its value.
        if (argsData.isQtUrl) {
            activity.url = argsData.getUrl();
        }
    }


    private static ArgsData readUrlFromBundle(Intent intent) {
        ArgsData argsData = new ArgsData();
        if (intent != null) {
            try {
                // A failed read is swallowed, printed only in debug builds, and leaves url unset.
                argsData.setUrl((String) BundleReader.readExtra("java.lang.String", intent, "url"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
        return argsData;
    }

    /**
     * Each call replaces argsData on the shared instance, so a withUrl made before calling it
     * again is discarded.
     */
    public static QtActWebViewActivity getInstance() {
        if (instance == null) {
            instance = new QtActWebViewActivity();
        }

        instance.argsData = new QtActWebViewActivity.ArgsData();
        return instance;
    }

    public static class ArgsData implements Serializable {
        private String url;
        private boolean isQtUrl;

        public String getUrl() {
            return url;
        }

        public ArgsData setUrl(String url) {
            // Compares references, not contents, so a different String object with equal text
            // still counts as a change and sets isQtUrl.
            if (this.url != url) {
                setQtUrl(true);
                this.url = url;
            }
            return this;
        }


        private ArgsData setQtUrl(boolean isQtUrl) {
            this.isQtUrl = isQtUrl;
            return this;
        }
    }

    public QtActWebViewActivity withUrl(java.lang.String url) {
        argsData.setUrl(url);
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, ActWebViewActivity.class);
        intent.putExtra(activityClassName, argsData);
        return intent;
    }

    public QtActWebViewActivity start(Context context) {
        Intent intent = buildIntent(context);

        // With a non-Activity context no activity is started, though the builder is still
        // returned.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }

        return this;
    }


}
