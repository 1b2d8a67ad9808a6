/*
 * Provides HttpDnsIpInterceptor instances to Dagger; the single stateless enum constant builds a
 * fresh interceptor on every get() call.
 */
package com.selterel.basedata.net.interceptor;

import dagger.internal.Factory;

public enum HttpDnsIpInterceptor_Factory implements Factory<HttpDnsIpInterceptor> {
    INSTANCE;

    @Override
    public HttpDnsIpInterceptor get() {
        return new HttpDnsIpInterceptor();
    }

    public static Factory<HttpDnsIpInterceptor> create() {
        return INSTANCE;
    }
}
