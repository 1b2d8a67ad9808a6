/*
 * Supplies a new HeartReport on each get call; create always hands back the single INSTANCE
 * constant.
 */
package com.selterel.tga.clean.liveroom;

import dagger.internal.Factory;

public enum HeartReport_Factory implements Factory<HeartReport> {
    INSTANCE;

    @Override
    public HeartReport get() {
        return new HeartReport();
    }

    public static Factory<HeartReport> create() {
        return INSTANCE;
    }
}
