/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

/** Reads one argument of a screen (see {@link BundleReader}). */
public final class IntentExtras {

    private IntentExtras() {
    }

    public static <T> T getExtra(String type, Object source, String key) {
        return BundleReader.read(type, source, key);
    }

    public static <T> T get(String type, Object source, String key) {
        return BundleReader.read(type, source, key);
    }

    public static <T> T getValue(String type, Object source, String key) {
        return BundleReader.read(type, source, key);
    }
}
