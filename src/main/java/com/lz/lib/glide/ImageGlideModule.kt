/*
 * Configures the app's Glide instance: a 100 MiB disk cache in internal storage, a memory cache
 * and bitmap pool sized by Glide's calculator, RGB_565 decoding on older devices, and an
 * OkHttp-backed network loader. Glide calls applyOptions before registerComponents during
 * initialization. The OkHttp client is built lazily on its first use in registerComponents, so TLS
 * setup errors surface there as a RuntimeException.
 */
package com.lz.lib.glide

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.lz.lib.http.TrustManagerSocketFactory
import java.io.InputStream
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient

@GlideModule
class ImageGlideModule : AppGlideModule() {

    companion object {
        /**
         * Subdirectory of the app's internal cache dir that holds Glide's disk cache.
         */
        const val cacheName = "img_cache"
    }

    /**
     * SYNCHRONIZED makes concurrent first accesses share one client; if the provider throws,
     * nothing is stored and the next access retries.
     */
    val client: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED, OkHttpClientProvider)

    @SuppressLint("CheckResult")
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1 shl 20 is 1,048,576, so the cap is 100 × 1,048,576 = 104,857,600 bytes; Glide evicts
        // least recently used entries beyond it.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, cacheName, 100L * (1 shl 20)))
        // Sizes the memory cache for about two screens of full-screen bitmaps; the pool takes its
        // size from the same calculator so both share one memory budget.
        val memorySizeCalculator = MemorySizeCalculator.Builder(context)
            .setMemoryCacheScreens(2f)
            .build()
        builder.setMemoryCache(LruResourceCache(memorySizeCalculator.memoryCacheSize.toLong()))
        builder.setBitmapPool(LruBitmapPool(memorySizeCalculator.bitmapPoolSize.toLong()))
        // On API 21 and below, decode as RGB_565 (2 bytes per pixel instead of 4), halving bitmap
        // memory but dropping alpha; individual requests can still override this.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            builder.setDefaultRequestOptions(
                RequestOptions().apply {
                    format(DecodeFormat.PREFER_RGB_565)
                }
            )
        }
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(client)
        )
    }

    override fun isManifestParsingEnabled(): Boolean = false

    private object OkHttpClientProvider : () -> OkHttpClient {
        override operator fun invoke(): OkHttpClient {
            return OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .hostnameVerifier { hostname, sslSession ->
                    verifyHostname(hostname, sslSession)
                }
                .apply {
                    // A failure creating the trust manager or socket factory is rethrown
                    // unchecked, aborting the lazy client initialization.
                    try {
                        SystemTrustManager().let {
                            sslSocketFactory(TrustManagerSocketFactory(it), it)
                        }
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
                .build()
        }

        private fun verifyHostname(hostname: String, sslSession: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession)
        }

        // Delegates certificate checks to the platform's default trust store.
        private class SystemTrustManager : X509TrustManager {

            /**
             * A null KeyStore makes the factory load the system's default CA certificates; first()
             * throws if no X509TrustManager is returned, which the catch in invoke rethrows.
             */
            private val delegate: X509TrustManager =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                    .apply { init(null as KeyStore?) }
                    .trustManagers
                    .filterIsInstance<X509TrustManager>()
                    .first()

            override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
                delegate.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
                // Throws CertificateException when the chain doesn't lead to a trusted CA, failing
                // the TLS handshake.
                delegate.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> {
                return delegate.acceptedIssuers
            }

        }
    }

}
