/*
 * Provides GiftsManager objects through one shared enum factory constant; each call to get builds
 * a new GiftsManager that takes no arguments.
 */
package com.selterel.tga.component;

import dagger.internal.Factory;

public enum GiftsManager_Factory implements Factory<GiftsManager> {
    INSTANCE;

    @Override
    public GiftsManager get() {
        return new GiftsManager();
    }

    public static Factory<GiftsManager> create() {
        return INSTANCE;
    }
}
