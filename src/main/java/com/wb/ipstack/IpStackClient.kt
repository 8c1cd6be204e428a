/*
 * Builds Retrofit services for the ipstack API with RxJava and Moshi support. The base URL is the
 * wbtvd.api.url system property plus ipstack/ when that property is set, and the public endpoint
 * otherwise. setBaseUrl changes it for services created afterward. Each createService call builds
 * a fresh OkHttpClient from the shared builder.
 */
package com.wb.ipstack

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.wb.json.JSON
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit

class IpStackClient {

    /**
     * Applied to adapterBuilder by each createService call, so setBaseUrl reaches services created
     * later.
     */
    private var baseUrl = System.getProperty("wbtvd.api.url")?.let { it + "ipstack/" } ?: "https://api.ipstack.com/"

    private val json = JSON()

    private val okBuilder: OkHttpClient.Builder =
            OkHttpClient
                    .Builder()
                    .dispatcher(Dispatcher().apply {
                        // Allows up to 64 concurrent requests overall and 12 per host.
                        maxRequests = 64
                        maxRequestsPerHost = 12
                    })
                    .addNetworkInterceptor(StethoInterceptor())
                    .addInterceptor(object : Interceptor {
                        // Passes each request on unchanged.
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request = chain.request()

                            return chain.proceed(request)
                        }
                    })

    /**
     * One builder is reused, and each createService call resets its base URL and client before
     * building.
     */
    private val adapterBuilder: Retrofit.Builder =
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(
                            MoshiConverterFactory.create(json.moshi)
                    )

    inline fun <reified S : Any> createService(): S =
            createService(S::class.java)

    fun <S> createService(serviceClass: Class<S>): S =
            adapterBuilder
                    .baseUrl(baseUrl)
                    .client(okBuilder.build())
                    .build()
                    .create(serviceClass)

    fun getBaseUrl(): String {
        return baseUrl
    }

    fun setBaseUrl(value: String) {
        this.baseUrl = if (value.endsWith("/")) value else "$value/"
    }
}
