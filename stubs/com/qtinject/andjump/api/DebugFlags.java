/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

/** The runtime's entry: fills a screen from its intent or arguments; debug switch of the binders. */
public final class DebugFlags {

    private DebugFlags() {
    }

    /** Whether binders print the failures they skip. Off, as in a release build. */
    public static boolean isDebug() {
        return false;
    }

    public static boolean isEnabled() {
        return isDebug();
    }

    public static void inject(Object target) {
        Binders.inject(target);
    }

    public static void bind(Object target) {
        Binders.inject(target);
    }

    public static void attach(Object target) {
        Binders.inject(target);
    }

    public static void register(Object target) {
        Binders.inject(target);
    }
}
