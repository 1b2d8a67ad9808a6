/*
 * Fills the injectable fields of the data-layer EntityMapper: the supertype injector handles
 * fields declared by the base domain EntityMapper, then this class sets domainMapper from its
 * provider. The factory calls injectMembers on each new instance, so this runs after construction.
 */
package com.selterel.basedata.entity.mapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntityMapper_MembersInjector implements MembersInjector<EntityMapper> {
    private final MembersInjector<com.selterel.basedomain.entity.EntityMapper> supertypeInjector;
    private final Provider<com.selterel.basedomain.entity.EntityMapper> domainMapperProvider;

    public EntityMapper_MembersInjector(
            MembersInjector<com.selterel.basedomain.entity.EntityMapper> supertypeInjector, Provider<com.selterel.basedomain.entity.EntityMapper> domainMapperProvider) {
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert domainMapperProvider != null;
        this.domainMapperProvider = domainMapperProvider;
    }

    @Override
    public void injectMembers(EntityMapper instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype fields are injected first, so the base class is set up before the subclass
        // field.
        supertypeInjector.injectMembers(instance);
        // The provider is asked again on each call; whether the mapper is shared depends on its
        // binding.
        instance.domainMapper = domainMapperProvider.get();
    }

    public static MembersInjector<EntityMapper> create(
            MembersInjector<com.selterel.basedomain.entity.EntityMapper> supertypeInjector, Provider<com
                    .selterel.basedomain.entity.EntityMapper> domainMapperProvider) {
        return new EntityMapper_MembersInjector(supertypeInjector, domainMapperProvider);
    }
}
