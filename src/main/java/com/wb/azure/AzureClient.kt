/*
 * Builds Retrofit services over one shared OkHttp client. The client caps concurrency, logs
 * traffic through Stetho, sets an Accept header on each request and adds Authorization when
 * brainiacAuthToken is non-null. The auth interceptor reads the token on every request, so a later
 * change also affects services already created. The Retrofit builder captures baseUrl when the
 * client is constructed, so assigning baseUrl afterwards does not redirect services. Responses go
 * through RxJava 3 call adapters and Moshi converters from the shared JSON instance.
 */
package com.wb.azure

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.wb.json.JSON
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal class AzureClient {
    var baseUrl: String = "https://wbtvd-api.azurewebsites.net/"
        set(value) {
            field = if (!value.endsWith("/")) "$value/" else value
        }

    var uatBaseUrl: String = "https://drm-encoding-api.azurewebsites.net/"
        set(value) {
            field = if (!value.endsWith("/")) "$value/" else value
        }

    var brainiacAuthToken: String? = null

    private val json: JSON = JSON()

    private val okBuilder: OkHttpClient =
        OkHttpClient.Builder().apply {
            dispatcher(
                Dispatcher().apply {
                    // Allows at most 64 requests in flight overall and 12 per host; further calls
                    // queue.
                    maxRequests = 64
                    maxRequestsPerHost = 12
                }
            )
            addNetworkInterceptor(StethoInterceptor())
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request = chain.request().newBuilder()
                        .header("Accept", "application/vnd.wbtv-v1+json")
                        .build()
                    return chain.proceed(request)
                }
            })
            addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    // header replaces any existing Authorization value, and a null token leaves
                    // the request unchanged.
                    val request = brainiacAuthToken?.let { token ->
                        chain.request().newBuilder().header(
                            "Authorization",
                            token
                        ).build()
                    } ?: chain.request()
                    return chain.proceed(request)
                }

            })
        }.build()

    private val adapterBuilder: Retrofit.Builder =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(json.moshi))

    fun <S> createService(serviceClass: Class<S>): S {
        // Each call builds a fresh Retrofit instance from the same builder and client.
        return adapterBuilder.client(okBuilder).build().create(serviceClass)
    }

    inline fun <reified S> createService(): S {
        return createService(S::class.java)
    }
}
