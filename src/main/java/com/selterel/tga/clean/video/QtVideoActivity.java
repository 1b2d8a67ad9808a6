/*
 * Carries a media id to VideoActivity through an Intent. The sending side calls getInstance, which
 * resets the shared ArgsData, then withQtMediaId, then createIntent or start, in that order. The
 * receiving side calls bind or applyArgs, which read the serialized ArgsData back, or fall back to
 * a plain string extra, and copy the id into the activity only when it was explicitly set.
 */
package com.selterel.tga.clean.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtVideoActivity implements ComponentBinder {
    /**
     * Extra key for the serialized ArgsData; the sender and the reader must use this same key.
     */
    private static final String ARGS_EXTRA_KEY = VideoActivity.class.getCanonicalName();
    /**
     * A single shared builder, so chained calls from two callers at once would overwrite each
     * other's argsData.
     */
    private static QtVideoActivity instance;
    private ArgsData argsData;
    /**
     * Stays -1, and startActivityForResult treats a negative request code as a launch that returns
     * no result.
     */
    private int requestCode = -1;

    private QtVideoActivity() {
    }

    @Override
    public boolean bind(Object object) {
        // Returning false lets the caller know this binder does not handle the given object.
        if (object != null && object instanceof VideoActivity) {
            applyArgs((VideoActivity) object);
            return true;
        }

        return false;
    }

    @Override
    public Class getTargetClass() {
        return VideoActivity.class;
    }

    public static ArgsData getArgsFromIntent(Intent intent) {
        if (intent != null && intent.getSerializableExtra(ARGS_EXTRA_KEY) != null) {
            return (ArgsData) intent.getSerializableExtra(ARGS_EXTRA_KEY);
        } else {
            // Reached when the intent is null or has no ArgsData extra; the result is never null.
            return parseLegacyArgs(intent);
        }

    }

    public static void applyArgs(VideoActivity component) {
        if (component != null) {
            ArgsData args = getArgsFromIntent(component.getIntent());
            // Only overwrites defaultMediaId when an id was actually set, so the activity's own
            // default survives an absent extra.
            if (args.isQtQtMediaId) {
                component.defaultMediaId = args.getQtMediaId();
            }

        }
    }

    private static ArgsData parseLegacyArgs(Intent intent) {
        ArgsData argsData = new ArgsData();
        if (intent != null) {
            try {
                argsData.setQtMediaId((String) BundleReader.readExtra("java.lang.String", intent, "qtMediaId"));
            } catch (Exception ex) {
                if (DebugFlags.isDebug()) {
                    ex.printStackTrace();
                }
            }
        }
        return argsData;
    }

    public static QtVideoActivity getInstance() {
        if (instance == null) {
            instance = new QtVideoActivity();
        }

        // Fresh ArgsData on every call, so ids from a previous launch never leak into the next
        // intent.
        instance.argsData = new ArgsData();
        return instance;
    }

    public QtVideoActivity withQtMediaId(String qtMediaId) {


        argsData.setQtMediaId(qtMediaId);
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(ARGS_EXTRA_KEY, argsData);
        return intent;
    }

    public QtVideoActivity start(Activity activity) {
        activity.startActivityForResult(createIntent(activity), requestCode);
        return this;
    }

    public static class ArgsData implements Serializable {
        private String qtMediaId;
        private boolean isQtQtMediaId;

        public String getQtMediaId() {
            return qtMediaId;
        }

        public ArgsData setQtMediaId(String qtMediaId) {

            // The check compares references, so setting null on a fresh object leaves the flag
            // false.
            if (this.qtMediaId != qtMediaId) {
                setMediaIdSet(true);
                this.qtMediaId = qtMediaId;
            }
            return this;
        }

        private ArgsData setMediaIdSet(boolean isQtQtMediaId) {
            this.isQtQtMediaId = isQtQtMediaId;
            return this;
        }
    }
}
