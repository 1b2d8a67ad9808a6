/*
 * Provides CacheInterceptor instances to Dagger; the single stateless enum constant builds a fresh
 * interceptor on each get().
 */
package com.selterel.basedata.net.interceptor;

import dagger.internal.Factory;

public enum CacheInterceptor_Factory implements Factory<CacheInterceptor> {
    INSTANCE;

    @Override
    public CacheInterceptor get() {
        return new CacheInterceptor();
    }

    public static Factory<CacheInterceptor> create() {
        return INSTANCE;
    }
}
