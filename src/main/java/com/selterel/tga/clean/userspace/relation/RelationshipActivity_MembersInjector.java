package com.selterel.tga.clean.userspace.relation;

import com.selterel.tga.data.cache.UserCache;

/**
 * Sets the relationship screen's injected fields, as dagger's generated injector would.
 */
public final class RelationshipActivity_MembersInjector {

    private RelationshipActivity_MembersInjector() {
    }

    public static void injectUserCache(RelationshipActivity instance, UserCache userCache) {
        instance.userCache = userCache;
    }
}
