package com.selterel.basedata.repository;

import com.selterel.basedata.net.api.PushStreamApi;
import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.basedata.net.http.api.ApiUrls;
import com.selterel.tga.data.cache.UserCache;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The camera live's requests on the main API host, each with the signed-in user's session.
 */
public final class PushStreamDataRepository {

    private PushStreamDataRepository() {
    }

    public static PushStreamApi create(UserCache userCache) {
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.baseUrl("a4"))
                .client(new OkHttpClientFactory().create(OkHttpClientFactory.session(userCache)))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(PushStreamApi.class);
    }
}
