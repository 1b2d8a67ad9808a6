package com.selterel.tga.clean.dagger.modules;

import android.app.Service;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the service a service-scoped component is built for.
 */
@Module
public class ServiceModule {

    private final Service service;

    public ServiceModule(Service service) {
        this.service = service;
    }

    @Provides
    public Service provideService() {
        return service;
    }

    @Provides
    public Context provideContext() {
        return service;
    }
}
