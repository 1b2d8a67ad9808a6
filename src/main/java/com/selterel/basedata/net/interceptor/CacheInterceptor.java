package com.selterel.basedata.net.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Lets the HTTP cache keep successful GET replies for MAX_AGE_SECONDS when the server sets no
 * cache policy of its own.
 */
public class CacheInterceptor implements Interceptor {

    public static final int MAX_AGE_SECONDS = 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if ("GET".equals(request.method()) && response.isSuccessful() && response.header("Cache-Control") == null) {
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    }
}
