/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

/** Fills a screen from its intent or arguments (see {@link DebugFlags#inject(Object)}). */
public final class ExtrasInjector {

    private ExtrasInjector() {
    }

    public static void inject(Object target) {
        Binders.inject(target);
    }
}
