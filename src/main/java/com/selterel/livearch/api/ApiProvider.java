package com.selterel.livearch.api;

import com.selterel.basedata.net.http.OkHttpClientFactory;
import com.selterel.tga.data.DataCacheManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Makes the Retrofit services of the room modules. The server address is the setting
 * "app.api.url" (a system property), by default the app's API host.
 */
public final class ApiProvider {

    private static volatile ApiProvider instance;

    private final Retrofit retrofit;

    private ApiProvider() {
        String baseUrl = System.getProperty("app.api.url", "https://api.service.example");
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // the signed-in user's session goes with each request (read then: the user may change)
        OkHttpClient client = new OkHttpClientFactory()
                .create(chain -> OkHttpClientFactory.session(DataCacheManager.getInstance().getUserCache()).intercept(chain));
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static ApiProvider getInstance() {
        if (instance == null) {
            synchronized (ApiProvider.class) {
                if (instance == null) {
                    instance = new ApiProvider();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
