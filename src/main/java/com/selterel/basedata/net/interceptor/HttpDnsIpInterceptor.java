package com.selterel.basedata.net.interceptor;

import com.selterel.basedomain.dns.HostResolver;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request to the address HostResolver gives for its host, keeping the host name in the
 * Host header; requests whose host resolves to itself go out unchanged.
 */
public class HttpDnsIpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String address = HostResolver.getInstance().resolve(url.host());
        if (address == null || address.equals(url.host())) {
            return chain.proceed(request);
        }
        Request resolved = request.newBuilder()
                .url(url.newBuilder().host(address).build())
                .header("Host", url.host())
                .build();
        return chain.proceed(resolved);
    }
}
