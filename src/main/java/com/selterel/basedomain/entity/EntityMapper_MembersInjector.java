/*
 * Fills EntityMapper's package-private accountCache from a Provider<UserCache>. EntityMapper's
 * constructor leaves that field null, so injectMembers must run before any mapping that reads the
 * account.
 */
package com.selterel.basedomain.entity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.selterel.tga.data.cache.UserCache;

public final class EntityMapper_MembersInjector implements MembersInjector<EntityMapper> {
  private final Provider<UserCache> accountCacheProvider;

  public EntityMapper_MembersInjector(Provider<UserCache> accountCacheProvider) {
    assert accountCacheProvider != null;
    this.accountCacheProvider = accountCacheProvider;
  }

  @Override
  public void injectMembers(EntityMapper instance) {
    // A null target is rejected before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountCache = accountCacheProvider.get();
  }

  public static MembersInjector<EntityMapper> create(Provider<UserCache> accountCacheProvider) {
    return new EntityMapper_MembersInjector(accountCacheProvider);
  }
}
