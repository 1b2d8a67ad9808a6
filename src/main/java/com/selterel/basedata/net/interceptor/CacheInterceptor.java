package com.selterel.basedata.net.interceptor;

public class CacheInterceptor implements okhttp3.Interceptor {
}
