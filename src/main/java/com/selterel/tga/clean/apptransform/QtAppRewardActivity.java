/*
 * Carries `url` and `imageUrl` into `AppRewardActivity`. The sender calls `getInstance`, chains
 * `setUrl3`/`setImageUrl2`, then `createIntent` or `start`, which put one serialized `ArgsData`
 * into the intent under the activity's canonical class name. On arrival, `injectArgs` (also
 * reached through `bind`) reads that extra. If it is absent, it falls back to plain "url" and
 * "imageUrl" string extras. Only the fields flagged as set are copied onto the activity. The
 * builder is one shared instance, so `getInstance` must be called at the start of each chain to
 * reset its arguments.
 */
package com.selterel.tga.clean.apptransform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtAppRewardActivity implements ComponentBinder {
    @Override
    public boolean bind(Object target) {
        if (target != null && target instanceof AppRewardActivity) {
            AppRewardActivity activity = (AppRewardActivity) target;
            injectArgs(activity);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Class getTargetClass() {
        return AppRewardActivity.class;
    }

    private final static String extraKey = AppRewardActivity.class.getCanonicalName();
    /**
     * Never changed in this class; with a negative request code, `startActivityForResult` delivers
     * no result back to the caller.
     */
    private int requestCode = -1;
    private ArgsData args;

    private QtAppRewardActivity() {
    }

    private static QtAppRewardActivity instance;

    public static class ArgsData implements Serializable {
        private String url;
        /**
         * True once `setUrl` has stored a value, so `injectArgs` knows to overwrite the activity
         * field.
         */
        private boolean isQtUrl;

        public String getUrl() {
            return this.url;
        }

        public ArgsData setUrl(String url) {
            // Compares references, not contents; setting null on a fresh `ArgsData`, whose `url`
            // is already null, leaves the flag false.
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

        private String imageUrl;
        private boolean isQtImageUrl;

        public String getImageUrl() {
            return this.imageUrl;
        }

        public ArgsData setImageUrl(String imageUrl) {
            if (this.imageUrl != imageUrl) {
                setQtImageUrl(true);
                this.imageUrl = imageUrl;
            }
            return this;
        }

        private ArgsData setQtImageUrl(boolean isQtImageUrl) {
            this.isQtImageUrl = isQtImageUrl;
            return this;
        }

    }

    /**
     * Prefers the serialized extra. If the intent is null, the result is an empty `ArgsData` with
     * both flags false.
     */
    public static ArgsData getArgs(Intent intent) {
        if (intent != null
                && intent.getSerializableExtra(extraKey) != null) {
            return (ArgsData) intent.getSerializableExtra(extraKey);
        } else {
            return parseArgs(intent);
        }
    }

    public static void injectArgs(AppRewardActivity inject) {
        if (inject != null) {
            final ArgsData args = getArgs(inject.getIntent());
            // `args` is never null here, since both paths of `getArgs` return an object.
            if (args.isQtUrl) {
                inject.url = args.getUrl();
            }
            if (args.isQtImageUrl) {
                inject.imageUrl = args.getImageUrl();
            }
        }
    }

    private static ArgsData parseArgs(Intent intent) {
        final ArgsData args = new ArgsData();
        if (intent != null) {
            // Each extra is read in its own try, so a failure on "url" still lets "imageUrl" be
            // read. Errors are swallowed and printed only in debug builds.
            try {
                String url = (String) BundleReader.readExtra(
                        "java.lang.String",
                        intent,
                        "url"
                );
                args.setUrl(url);
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                String imageUrl = (String) BundleReader.readExtra(
                        "java.lang.String",
                        intent,
                        "imageUrl"
                );
                args.setImageUrl(imageUrl);
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    /**
     * Creates the shared instance on first use and replaces its arguments on every call, so values
     * from an earlier chain never leak into the next launch.
     */
    public static QtAppRewardActivity getInstance() {
        if (instance == null) {
            instance = new QtAppRewardActivity();
        }
        instance.args = new ArgsData();
        return instance;
    }

    public QtAppRewardActivity setUrl3(java.lang.String url) {
        args.setUrl(url);
        return this;
    }

    public QtAppRewardActivity setImageUrl2(java.lang.String imageUrl) {
        args.setImageUrl(imageUrl);
        return this;
    }

    public Intent createIntent(final Context context) {
        final Intent intent = new Intent(context, AppRewardActivity.class);
        // Uses the same key that `getArgs` looks for on the receiving side.
        intent.putExtra(extraKey, args);
        return intent;
    }

    public QtAppRewardActivity start(Activity from) {
        final Intent intent = createIntent(from);
        from.startActivityForResult(intent, requestCode);
        return this;
    }
}
