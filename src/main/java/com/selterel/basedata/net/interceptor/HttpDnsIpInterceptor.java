package com.selterel.basedata.net.interceptor;

public class HttpDnsIpInterceptor implements okhttp3.Interceptor {
}
