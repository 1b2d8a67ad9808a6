package com.selterel.react.di.module;

import android.app.Application;

import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.AccountCache;

import dagger.Module;
import dagger.Provides;

/**
 * The React module's application-wide objects: the application and the signed-in account.
 */
@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    public Application provideApplication() {
        return application;
    }

    @Provides
    public AccountCache provideAccountCache() {
        DataCacheManager.init(application);
        return DataCacheManager.getInstance().getAccountCache();
    }
}
