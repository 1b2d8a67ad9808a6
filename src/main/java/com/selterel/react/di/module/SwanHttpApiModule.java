package com.selterel.react.di.module;

import com.selterel.basedata.net.http.OkHttpClientFactory;

import dagger.Module;
import dagger.Provides;

/**
 * The HTTP side of the React module: the client factory its net module sends the pages' requests
 * through.
 */
@Module
public class SwanHttpApiModule {

    @Provides
    public OkHttpClientFactory provideOkHttpClientFactory() {
        return new OkHttpClientFactory();
    }
}
