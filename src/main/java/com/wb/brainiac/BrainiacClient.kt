/*
 * Builds one OkHttp client with a disk cache and a chain of interceptors, then hands out Retrofit
 * services that share it. Application interceptors add headers and pick a cache policy from
 * connectivity and forceOnline. Network interceptors rewrite Cache-Control on responses and log
 * failures. The cache sits in the companion object, so every instance reuses the cache made from
 * the first instance's context. createService reads SdkPreferences on each call, so an environment
 * switch affects only services created afterwards.
 */
package com.wb.brainiac

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.wb.extension.getBcp47Tag
import com.wb.json.JSON
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

class BrainiacClient(
    private val context: Context,
    private val pinCertificate: Boolean
) {
    /**
     * Read by the Authorization interceptor on every request, so a new token applies to calls made
     * afterwards; null sends no Authorization header.
     */
    var brainiacAuthToken: String? = null
    private val json: JSON = JSON()
    /**
     * The setter appends a trailing slash, which Retrofit requires of a base URL; a value ending
     * in "v1" is stored ending in "v1/".
     */
    var baseUrl: String = System.getProperty("wbtvd.api.url") ?: "https://api.wbtvd.com/"
        set(value) {
            field = if (value.endsWith("/")) {
                value
            } else {
                "$value/"
            }
        }

    /**
     * When the system property is set, "uat/" is appended to it directly. createService uses this
     * URL instead of baseUrl when preferences mark a non-production environment.
     */
    var uatBaseUrl: String = System.getProperty("wbtvd.api.url")?.let { it + "uat/" } ?: "https://uat.api.wbtvd.com/"
        set(value) {
            field = if (value.endsWith("/")) {
                value
            } else {
                "$value/"
            }
        }

    /**
     * When the device is connected, true sends requests with FORCE_NETWORK and skips the cache.
     * Being offline still takes precedence and forces the cache.
     */
    var forceOnline = false
    private val TIMEOUT = 90L
    private val okClient: OkHttpClient
    private val adapterBuilder: Retrofit.Builder

    init {
        // Only the first instance creates the shared cache; later instances reuse it whatever
        // their context.
        if (cache == null) {
            cache = Cache(File(context.cacheDir, "brainiac"), cacheSize)
        }

        val builder = OkHttpClient.Builder()
            .cache(cache)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)

        // When enabled, connections to matching hosts fail unless the server's chain contains the
        // pinned key.
        if (pinCertificate) {
            builder.certificatePinner(CertificatePinner.Builder()
                .add("*.wbtvd.com", "sha256/hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU=")
                .build())
        }

        builder.addInterceptor(t3.a_2(fnsToRedact = listOf("api.wbtvd.com", "uat.api.wbtvd.com")))
            .addNetworkInterceptor(v3.d_2(fnsToRedact = listOf("api.wbtvd.com", "uat.api.wbtvd.com")))
            .addNetworkInterceptor(StethoInterceptor()) // Stetho itself
            .addInterceptor(Interceptor { chain -> // Header
                val request = chain.request().newBuilder()
                    .addHeader("Accept", "application/vnd.wbtv-v1+json")
                    .build()
                chain.proceed(request)
            })
            .addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .build()) })
            .addInterceptor(Interceptor { chain ->
                val request = chain.request()
                chain.proceed(brainiacAuthToken?.let { request.newBuilder().addHeader("Authorization", it).build() } ?: request)
            })
            .addInterceptor(Interceptor { chain ->
                chain.proceed(chain.request().newBuilder()
                    .addHeader("Accept-Language", Locale.getDefault().getBcp47Tag())
                    .build())
            })
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Calls, with their session token and bodies, are logged in debuggable builds only.
                setLevel(if (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
            })
            .addNetworkInterceptor(Interceptor { chain ->
                val isNotCacheable = chain.request().tag(Invocation::class.java)?.method()?.isAnnotationPresent(NotCacheable::class.java)
                val originalResponse = chain.proceed(chain.request())
                // isNotCacheable is null when the request has no Retrofit Invocation tag, and null
                // takes the no-store branch just like true.
                if (originalResponse.isSuccessful && isNotCacheable == false) {
                    // Successful responses from unmarked methods become cacheable for 14,400
                    // seconds (60 × 60 × 4), overriding the server's headers.
                    originalResponse.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control",
                            "public, max-age=${cacheMaxAgeSeconds}").build()
                } else {
                    // Failed and NotCacheable responses get no-store, so the cache never keeps
                    // them.
                    originalResponse.newBuilder()
                        .header("Cache-Control", "no-store")
                        .build()
                }
            })
            .addNetworkInterceptor(Interceptor { chain -> // Logging
                val response = chain.proceed(chain.request())
                if (!response.isSuccessful) {
                    // peekBody reads at most 2048 bytes without consuming the body, so callers can
                    // still read it.
                    if (null == response.cacheResponse) {
                        // Logged only when the response failed and has no cacheResponse.
                        Timber.w("Failed network request\n" +
                                "URL: '${chain.request().url}'\n" +
                                "Response code: '${response.code}'\n" +
                                "Response message: '${response.message}'\n" +
                                "Response body: '${response.peekBody(2048L).string()}'")
                    }
                }
                response
            })
            .addInterceptor(Interceptor { chain ->
                val requestBuilder = if (!isConnected(context)) {
                    // Offline, FORCE_CACHE serves stored responses even when stale; with nothing
                    // stored, OkHttp answers 504 instead of using the network.
                    chain.request().newBuilder().removeHeader("Pragma").cacheControl(CacheControl.FORCE_CACHE).build()
                } else if (forceOnline) {
                    chain.request().newBuilder().removeHeader("Pragma").cacheControl(CacheControl.FORCE_NETWORK).build()
                } else {
                    chain.request().newBuilder().removeHeader("Pragma").build()
                }
                chain.proceed(requestBuilder)
            })

        okClient = builder.build()

        // createService sets a base URL on this builder each time before building. Lenient Moshi
        // parsing accepts JSON that strict parsing rejects.
        adapterBuilder = Retrofit.Builder()
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(json.moshi).asLenient())
    }

    private fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // False when there is no active network, which sends requests to the cache.
        return activeNetwork?.isConnected == true
    }

    /**
     * Evicts the companion cache, which all instances share.
     */
    fun clearCache() {
        cache?.evictAll()
    }

    fun <S> createService(serviceClass: Class<S>): S {
        // Chooses UAT only when preferences exist and say non-production; the stored flag defaults
        // to production.
        val baseUrl = with(SdkPreferences.from(context)) {
            if (this != null && !isProdEnvironment) {
                uatBaseUrl
            } else {
                baseUrl
            }
        }

        return adapterBuilder
            .baseUrl(baseUrl)
            .client(okClient)
            .build()
            .create(serviceClass)
    }

    inline fun <reified S> createService() = createService(S::class.java)

    companion object {
        // 30 MiB: 1024 × 1024 × 30 = 31,457,280 bytes.
        private const val cacheSize = 1024L * 1024 * 30
        private const val cacheMaxAgeSeconds = 60 * 60 * 4

        private var cache: Cache? = null
    }
}
