/*
 * Creates Retrofit service proxies from one shared Retrofit.Builder that already holds the Gson
 * converter and the shared OkHttp client. Each call sets the base URL and builds a new Retrofit.
 */
package com.selterel.tga.http

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit服务创建类
 */
object RetrofitProvider {

    private val defaultRetrofitBuilderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClientHolder.getClient())
    }

    private fun getDefaultRetrofitBuilder(): Retrofit.Builder {
        return defaultRetrofitBuilderLazy.value
    }

    fun <T> createService(service: Class<T>, baseUrl: String = System.getProperty("app.api.url", "https://api.liveapp.example")): T {
        val builder = getDefaultRetrofitBuilder()
        // The lock makes setting the base URL and building one step on the shared builder, so a
        // concurrent call cannot swap in its own URL before build runs.
        return synchronized(builder) { builder.baseUrl(baseUrl).build() }.create(service)
    }

    fun <T> create(service: Class<T>): T = createService(service)

    fun <T> createServiceWithBaseUrl(service: Class<T>, baseUrl: String): T =
        createService(service, baseUrl)
}
