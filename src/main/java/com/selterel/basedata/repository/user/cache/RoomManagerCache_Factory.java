/*
 * Provides RoomManagerCache instances to Dagger; the single stateless enum constant builds a fresh
 * cache on each get().
 */
package com.selterel.basedata.repository.user.cache;

import dagger.internal.Factory;

public enum RoomManagerCache_Factory implements Factory<RoomManagerCache> {
    INSTANCE;

    @Override
    public RoomManagerCache get() {
        return new RoomManagerCache();
    }

    public static Factory<RoomManagerCache> create() {
        return INSTANCE;
    }
}
