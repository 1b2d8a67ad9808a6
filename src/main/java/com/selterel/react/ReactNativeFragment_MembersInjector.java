package com.selterel.react;

/**
 * Written as Dagger writes a members injector (no annotation processing runs in this build).
 */
public final class ReactNativeFragment_MembersInjector {

    public static void injectBundleHelper(ReactNativeFragment instance, ReactOption bundleHelper) {
        instance.bundleHelper = bundleHelper;
    }
}
