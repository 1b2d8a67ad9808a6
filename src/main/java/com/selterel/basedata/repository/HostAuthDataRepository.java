package com.selterel.basedata.repository;

import com.selterel.basedata.net.api.HostAuthApi;
import com.selterel.tga.data.cache.UserCache;

/**
 * Host certification's requests on the main API host, each with the signed-in user's session.
 */
public final class HostAuthDataRepository {

    private HostAuthDataRepository() {
    }

    public static HostAuthApi create(UserCache userCache) {
        return SessionApiFactory.create(HostAuthApi.class, userCache);
    }
}
