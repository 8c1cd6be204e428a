/*
 * Builds Retrofit services that share one OkHttp setup: interceptors that add the JSON Accept and
 * Content-Type headers and the current analytics token, then body-level logging. init configures
 * both builders once. Each createService call builds a new OkHttpClient and Retrofit instance for
 * baseUrl, authBaseUrl or a given URL.
 */
package com.wb.analytics.client

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.wb.analytics.json.JSON
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

internal class AnalyticsBuilder {

    /**
     * Read from the wbtvd.api.url system property once, when the builder is constructed, with a
     * fixed fallback.
     */
    var baseUrl = System.getProperty("wbtvd.api.url") ?: "https://api.wbtvd.com/"
    var authBaseUrl = System.getProperty("wbtvd.api.url")?.let { it + "analytics/" } ?: "https://analytics.wbtvd.com/"
        set(value) {
            field = if (!value.endsWith("/")) "$value/" else value
        }

    var analyticsToken: String? = null

    private val json = JSON()
    private val okBuilder: OkHttpClient.Builder
    private val adapterBuilder: Retrofit.Builder

    init {
        okBuilder = OkHttpClient.Builder()
            .dispatcher(Dispatcher().apply {
                // At most 64 calls run at once, and 12 per host; the rest queue. Clients built
                // from okBuilder share this dispatcher, so the limits span all services.
                maxRequests = 64
                maxRequestsPerHost = 12
            })
            .addNetworkInterceptor(StethoInterceptor())
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Accept", "application/vnd.wbtv-v1+json")
                        .build()
                )
            }
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .addHeader("Content-Type", "application/json")
                        .build()
                )
            }
            .addInterceptor { chain ->
                var request = chain.request()

                // The token is read on every request, so setting it later also affects services
                // already created. While it is null, or the request carries its own token (the
                // token request's brainiac token), it adds no Authorization header. The token is
                // sent as is, with no prefix.
                analyticsToken?.takeIf { request.header("Authorization") == null }?.let { token ->
                    request = request.newBuilder()
                        .addHeader("Authorization", token)
                        .build()
                }

                chain.proceed(request)
            }
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Added after the header interceptors, so the log shows the headers they add, with
                // the token value hidden.
                level = HttpLoggingInterceptor.Level.BODY
                redactHeader("Authorization")
            })

        adapterBuilder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(json.moshi))
    }

    inline fun <reified S : Any> createService(): S = createService(S::class.java)

    fun <S> createService(serviceClass: Class<S>): S {
        // The shared Retrofit builder keeps the last client and base URL set, so the URL is set on
        // each call rather than left over from an earlier createAuthService.
        return adapterBuilder.client(okBuilder.build()).baseUrl(baseUrl).build().create(serviceClass)
    }

    fun <S> createService(serviceClass: Class<S>, newBaseUrl: String): S {
        return adapterBuilder.client(okBuilder.build()).baseUrl(newBaseUrl).build().create(serviceClass)
    }

    inline fun <reified S : Any> createAuthService(): S = createService(S::class.java, authBaseUrl)
}
