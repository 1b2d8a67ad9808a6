package com.selterel.livearch.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The room modules' shared HTTP client, for when the app has not set up its own.
 */
public final class HttpClientProvider {

    private static final HttpClientProvider INSTANCE = new HttpClientProvider();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private HttpClientProvider() {
    }

    public static HttpClientProvider getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
