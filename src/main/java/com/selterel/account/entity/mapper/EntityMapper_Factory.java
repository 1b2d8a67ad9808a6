/*
 * Dagger factory for EntityMapper. The single enum constant is the factory, and each get() call
 * builds a new mapper.
 */
package com.selterel.account.entity.mapper;

import dagger.internal.Factory;

public enum EntityMapper_Factory implements Factory<EntityMapper> {
  INSTANCE;

  @Override
  public EntityMapper get() {

    EntityMapper instance = new EntityMapper();
    return instance;
  }

  public static Factory<EntityMapper> create() {
    return INSTANCE;
  }
}
