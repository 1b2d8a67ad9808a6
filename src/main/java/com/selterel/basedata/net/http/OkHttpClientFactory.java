package com.selterel.basedata.net.http;

import com.selterel.tga.data.cache.UserCache;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Builds the app's HTTP clients: the given interceptors, in order, with the app's time-outs.
 */
public class OkHttpClientFactory {

    public static final int TIMEOUT_SECONDS = 15;

    public OkHttpClient create(Interceptor... interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder.build();
    }

    /** Sends the signed-in user's session with each request (none when signed out). */
    public static Interceptor session(final UserCache userCache) {
        return chain -> {
            Request.Builder request = chain.request().newBuilder();
            String token = userCache == null ? null : userCache.getToken();
            if (token != null) {
                request.header("Set-Cookie", token);
            }
            return chain.proceed(request.build());
        };
    }
}
