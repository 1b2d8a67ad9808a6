/*
 * Builds and reads the argument bundle for the screenshot share dialog. A caller takes the shared
 * builder from getInstance, which starts a fresh ArgsData, sets params with setParams2, and calls
 * createFragment, which stores the whole ArgsData serialized under the fragment's canonical class
 * name. When the fragment is created it calls syncArgs, which reads that entry back or else parses
 * a "params" key through BundleReader. It copies params into the fragment only if the isQtParams
 * flag was set. Because getInstance replaces args, setParams2 and createFragment act on whatever
 * the latest getInstance call created.
 */
package com.selterel.tga.clean.view.share;

import android.os.Bundle;

import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.QtArgs;
import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class QtScreenShotShareDialogFragment implements ComponentBinder {
    private static final String fragmentClassName = ScreenShotShareDialogFragment.class.getCanonicalName();
    private static QtScreenShotShareDialogFragment instance;
    public ArgsData args;

    private QtScreenShotShareDialogFragment() {
    }

    public static class ArgsData implements Serializable {
        private ScreenshotParams params;
        private boolean isQtParams;

        public ScreenshotParams getParams() {
            return params;
        }

        public ArgsData setParams(ScreenshotParams params) {
            // Only a change of reference sets the flag; on a new ArgsData, setParams(null) leaves
            // isQtParams false, so syncArgs will not overwrite the fragment's field.
            if (this.params != params) {
                setQtParams(true);
            }
            this.params = params;
            return this;
        }

        private ArgsData setQtParams(boolean qtParams) {
            isQtParams = qtParams;
            return this;
        }
    }

    @Override
    public Class getTargetClass() {
        return ScreenShotShareDialogFragment.class;
    }

    @Override
    public boolean bind(Object target) {
        boolean handled = false;
        if (target == null || !(target instanceof ScreenShotShareDialogFragment)) {
            return handled;
        }
        handled = true;
        syncArgs((ScreenShotShareDialogFragment) target);

        return handled;
    }

    /**
     * Returns an empty ArgsData when there is no target or no bundle; otherwise it prefers the
     * serialized entry written by toBundle and only then parses the individual "params" key.
     */
    public static ArgsData getArgs(ScreenShotShareDialogFragment target) {
        ArgsData args;
        if (target == null || target.getArguments() == null) {
            args = new ArgsData();
        } else {
            if (target.getArguments().getSerializable(fragmentClassName) == null) {
                args = readArgs(target.getArguments());
            } else {
                args = (ArgsData) target.getArguments().getSerializable(fragmentClassName);
            }
        }
        return args;
    }

    public static void syncArgs(ScreenShotShareDialogFragment target) {
        if (target != null) {
            ArgsData args = getArgs(target);
            // The flag stops an unset value from replacing params the fragment already holds.
            if (args.isQtParams) {
                target.params = args.getParams();
            }
        }
    }

    private static ArgsData readArgs(Bundle bundle) {
        ArgsData ret = new ArgsData();
        if (bundle != null) {
            // Any failure while reading or casting is swallowed and leaves params unset, so the
            // result then has isQtParams false; the stack trace is printed only in debug mode.
            try {
                ret.setParams((ScreenshotParams) BundleReader.readValue("com.selterel.tga.clean.view.share.ScreenshotParams", bundle, "params"));
            } catch (Exception e) {
                if (QtArgs.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
        return ret;
    }

    public Bundle toBundle() {
        Bundle ret = new Bundle();
        ret.putSerializable(fragmentClassName, args);
        return ret;
    }

    public static QtScreenShotShareDialogFragment getInstance() {
        if (instance == null) {
            instance = new QtScreenShotShareDialogFragment();
        }
        // The instance is reused, but args is replaced on every call, so values from an earlier
        // builder chain do not carry into the next fragment.
        instance.args = new ArgsData();
        return instance;
    }

    public QtScreenShotShareDialogFragment setParams2(ScreenshotParams params) {
        this.args.setParams(params);
        return this;
    }

    public ScreenShotShareDialogFragment createFragment() {
        ScreenShotShareDialogFragment ret = new ScreenShotShareDialogFragment();
        ret.setArguments(toBundle());
        return ret;
    }
}
