/*
 * Builds and reads the launch arguments for VideoActivity: a Serializable ArgsData holding a media
 * id, stored as an intent extra under VideoActivity's canonical class name. A caller chains
 * getInstance, setMediaId and startActivity, and on the receiving side bindMediaId copies the id
 * into the activity.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class QtVideoActivity {
    private static final String argsKey = VideoActivity.class.getCanonicalName();
    /**
     * One shared builder; each getInstance call replaces its args, so a chain must finish before
     * another getInstance call starts.
     */
    private static QtVideoActivity instance;
    private ArgsData args;
    /**
     * Never changed from -1; startActivityForResult with a negative code launches without
     * returning a result.
     */
    private int requestCode = -1;

    private QtVideoActivity() {
    }

    public static class ArgsData implements Serializable {

        private String qtMediaId;

        public ArgsData setQtMediaId(String qtMediaId) {
            this.qtMediaId = qtMediaId;
            return this;
        }

        public String getQtMediaId() {
            return qtMediaId;
        }
    }

    public static ArgsData getArgs(Intent intent) {
        // A missing intent or extra yields an empty ArgsData, so bindMediaId then sets a null
        // media id.
        return (intent != null && intent.getSerializableExtra(argsKey) != null ? (ArgsData) intent.getSerializableExtra(argsKey) : new ArgsData());
    }

    public static void bindMediaId(VideoActivity activity) {
        if (activity != null) {
            activity.qtMediaId = getArgs(activity.getIntent()).getQtMediaId();
        }
    }

    public static QtVideoActivity getInstance() {
        if (instance == null) {
            instance = new QtVideoActivity();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtVideoActivity setMediaId(String mediaId) {
        args.setQtMediaId(mediaId);
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(argsKey, args);
        return intent;
    }

    public QtVideoActivity startActivity(Activity activity) {
        activity.startActivityForResult(createIntent(activity), requestCode);
        return this;
    }
}
