package com.selterel.basedata.repository;

import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.tga.data.cache.UserCache;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Request interfaces on the main API host, each request with the signed-in user's session.
 */
public final class SessionApiFactory {

    private SessionApiFactory() {
    }

    public static <T> T create(Class<T> api, UserCache userCache) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.baseUrl("a4"))
                .client(new OkHttpClientFactory().create(OkHttpClientFactory.session(userCache)))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }
}
