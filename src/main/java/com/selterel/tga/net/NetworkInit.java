package com.selterel.tga.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Sets up the shared HTTP client once per process; MdApplication calls init before the modules
 * start.
 */
public class NetworkInit {

    private static volatile NetworkInit instance;
    private final Context context;
    private final OkHttpClient client;

    private NetworkInit(Context context) {
        this.context = context.getApplicationContext();
        this.client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new NetworkInit(context);
        }
    }

    public static NetworkInit getInstance() {
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /** A client on the app's settings with these interceptors added. */
    public OkHttpClient buildClient(Interceptor... interceptors) {
        OkHttpClient.Builder builder = client.newBuilder();
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
