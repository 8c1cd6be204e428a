/*
 * Builds Retrofit service implementations that all share one OkHttp setup: a dispatcher capped at
 * 64 concurrent requests and 12 per host, a Stetho network interceptor, and application
 * interceptors that add an Accept header and, while one is set, an Authorization header. Bodies
 * are converted with the Moshi instance held by JSON, and calls can be returned as RxJava 3 types.
 */
package com.wb.terms

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.wb.json.JSON
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class TermsClient {
    private val json = JSON()

    var baseUrl: String = "https://api.example/page/fyc/"
        set(value) {
            field = if (!value.endsWith("/")) {
                "$value/"
            } else {
                value
            }
        }

    var brainiacAuthToken: String? = null

    /* http client */
    private val okBuilder = OkHttpClient.Builder()
        .dispatcher(Dispatcher().apply {
            maxRequests = 64
            maxRequestsPerHost = 12
        }).addNetworkInterceptor(StethoInterceptor())
        .addInterceptor { chain ->
            // every request asks for the v1 media type in the "Accept" header
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("Accept", "application/vnd.wbtv-v1+json").build()
            )
        }
        .addInterceptor { chain ->
            // adds the Brainiac authorization token to every request while one is set
            chain.proceed(
                chain.request().let {
                    // The token is read on each request rather than when the client is built, so
                    // setting or clearing it changes the header of later requests without creating
                    // the services again.
                    brainiacAuthToken?.let { authToken ->
                        it.newBuilder().addHeader("Authorization", authToken).build()
                    } ?: it
                }
            )
        }

    /* retrofit client */
    private val adapterBuilder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(json.moshi))

    inline fun <reified S> createService(): S {
        return createService(S::class.java)
    }

    fun <S> createService(serviceClass: Class<S>): S {
        // Each call builds a new OkHttpClient from the same builder, so every service gets the
        // same interceptors and the one Dispatcher instance created above.
        return adapterBuilder
            .client(okBuilder.build())
            .build()
            .create(serviceClass)
    }
}
