/*
 * Provides DefinitionCache instances to Dagger; the single stateless enum constant builds a fresh
 * cache on each get().
 */
package com.selterel.basedata.repository.cache;

import dagger.internal.Factory;

public enum DefinitionCache_Factory implements Factory<DefinitionCache> {
    INSTANCE;

    @Override
    public DefinitionCache get() {
        return new DefinitionCache();
    }

    public static Factory<DefinitionCache> create() {
        return INSTANCE;
    }
}
