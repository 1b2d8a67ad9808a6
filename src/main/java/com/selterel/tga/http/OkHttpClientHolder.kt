/*
 * Builds one shared OkHttpClient on the first getClient call and returns that same instance
 * afterwards. Flavors other than lzRelease get body-level logging and Chucker. After that come the
 * header interceptor, the timeouts, retry on connection failure, and an SSL socket factory backed
 * by the system's default X509 trust manager.
 */
package com.selterel.tga.http

import com.chuckerteam.chucker.api.ChuckerInterceptor
import app.config.app.AppBuildConfig as BuildConfig
import com.selterel.tga.http.intercepter.HeaderInterceptor
import com.lz.lib.BaseApplication
import com.lz.lib.http.TrustManagerSocketFactory
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class OkHttpClientHolder private constructor() {


    companion object {

        private const val connectTimeoutSeconds: Int = 5

        private const val readTimeoutSeconds: Int = 15

        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls build the client only
         * once. If the initializer throws, the value stays unset and the next getClient call tries
         * again.
         */
        private val clientLazy = lazy {

            val builder = OkHttpClient.Builder()

            // These are added before HeaderInterceptor, so the logging and Chucker interceptors
            // see each request before it has passed through HeaderInterceptor.
            if (BuildConfig.FLAVOR != "lzRelease") {
                val loggingInterceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                builder.addInterceptor(loggingInterceptor)

                val chuckInterceptor = ChuckerInterceptor(BaseApplication.application)
                builder.addInterceptor(chuckInterceptor)
            }

            // Header拦截器
            builder.addInterceptor(HeaderInterceptor())

            // 超时操作
            builder.connectTimeout(connectTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            // The 15-second constant is both the read and the write timeout.
            builder.readTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            builder.writeTimeout(readTimeoutSeconds.toLong(), TimeUnit.SECONDS)
            builder.retryOnConnectionFailure(true)

            // 使用系统默认的证书校验
            try {
                val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(null as KeyStore?)
                // first throws if the factory returns no X509TrustManager; that failure, like any
                // other in this block, is rethrown below as a RuntimeException.
                val trustManager = trustManagerFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
                builder.sslSocketFactory(TrustManagerSocketFactory(trustManager), trustManager)
            } catch (e: Exception) {
                throw RuntimeException(e)
            }

            builder.build()
        }

        fun getClient(): OkHttpClient {
            return clientLazy.value
        }
    }
}
