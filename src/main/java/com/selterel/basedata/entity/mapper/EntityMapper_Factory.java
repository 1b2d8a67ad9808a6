/*
 * Builds EntityMapper instances on demand: get passes a UserCache from its provider to the
 * constructor, then hands the new object to the members injector, so field injection runs only
 * after construction.
 */
package com.selterel.basedata.entity.mapper;

import com.selterel.tga.data.cache.UserCache;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntityMapper_Factory implements Factory<EntityMapper> {
    private final MembersInjector<EntityMapper> membersInjector;
    private final Provider<UserCache> accountCacheProvider;

    public EntityMapper_Factory(MembersInjector<EntityMapper> membersInjector, Provider<UserCache> accountCacheProvider) {
        // Asserts run only with assertions enabled, so null arguments otherwise pass through.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert accountCacheProvider != null;
        this.accountCacheProvider = accountCacheProvider;
    }

    @Override
    public EntityMapper get() {
        // A fresh instance is built on every call; nothing is cached here.
        EntityMapper instance = new EntityMapper(accountCacheProvider.get());
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<EntityMapper> create(MembersInjector<EntityMapper> membersInjector, Provider<UserCache> accountCacheProvider) {
        return new EntityMapper_Factory(membersInjector, accountCacheProvider);
    }
}
