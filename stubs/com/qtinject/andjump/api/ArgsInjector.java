/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

import android.app.Activity;

/** A generated binder (see {@link ComponentBinder}); also fills activities and holds the debug switch. */
public interface ArgsInjector extends ComponentBinder {

    static boolean isDebug() {
        return DebugFlags.isDebug();
    }

    static void inject(Activity activity) {
        Binders.inject(activity);
    }
}
