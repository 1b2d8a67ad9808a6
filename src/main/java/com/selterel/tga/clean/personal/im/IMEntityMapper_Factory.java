/*
 * Dagger factory held as a single enum constant; each get() builds a new IMEntityMapper, so
 * injections do not share one mapper.
 */
package com.selterel.tga.clean.personal.im;

import dagger.internal.Factory;

public enum IMEntityMapper_Factory implements Factory<IMEntityMapper> {
    INSTANCE;

    @Override
    public IMEntityMapper get() {
        return new IMEntityMapper();
    }

    public static Factory<IMEntityMapper> create() {
        return INSTANCE;
    }
}
