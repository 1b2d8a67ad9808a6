/*
 * Provides SpecialUserCache instances to Dagger; the single stateless enum constant builds a fresh
 * cache on each get().
 */
package com.selterel.basedata.repository.user.cache;

import dagger.internal.Factory;

public enum SpecialUserCache_Factory implements Factory<SpecialUserCache> {
    INSTANCE;

    @Override
    public SpecialUserCache get() {
        return new SpecialUserCache();
    }

    public static Factory<SpecialUserCache> create() {
        return INSTANCE;
    }
}
