package com.wb.brainiac

import android.content.Context
import android.net.ConnectivityManager
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.wb.extension.bcp47Tag
import com.wb.json.JSON
import f9.c_2
import f9.d_2
import f9.g_2
import f9.w_2
import f9.z_2
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.Invocation
import retrofit2.Retrofit
import timber.log.Timber

class BrainiacClient(
    private val context: Context,
    private val pinCertificate: Boolean
) {
    var brainiacAuthToken: String? = null
    private val json: JSON = JSON()
    var baseUrl: String = "https://api.wbtvd.com/"
        set(value) {
            field = if (value.endsWith("/")) {
                value
            } else {
                "$value/"
            }
        }

    /**
     * Normalised the same way as baseUrl.
     */
    var uatBaseUrl: String = "https://uat.api.wbtvd.com/"
        set(value) {
            field = if (value.endsWith("/")) {
                value
            } else {
                "$value/"
            }
        }

    var forceOnline = false
    /**
     * In seconds; the same 90-second value is passed to all three timeout setters below.
     */
    private val TIMEOUT = 90L
    private val okClient: z_2
    private val adapterBuilder: Retrofit.Builder

    init {
        // The cache lives in the companion object, so it is shared by every instance; its
        // directory comes from whichever context is used first.
        if (cache == null) {
            cache = c_2(File(context.cacheDir, "brainiac"), cacheSize)
        }

        val builder = z_2.a_2()
            .d(cache)
            .R(TIMEOUT, TimeUnit.SECONDS)
            .h0(TIMEOUT, TimeUnit.SECONDS)
            .g(TIMEOUT, TimeUnit.SECONDS)

        // The sha256 pin for *.wbtvd.com is added only when pinCertificate is true.
        if (pinCertificate) {
            builder.f(g_2.a_2()
                .a("*.wbtvd.com", "sha256/hETpgVvaLC0bvcGG3t0cuqiHvr4XyP2MTwCiqhgRWwU=")
                .b())
        }

        builder.a(t3.a_2(fnsToRedact = listOf("api.wbtvd.com", "uat.api.wbtvd.com")))
            .b(v3.d_2(fnsToRedact = listOf("api.wbtvd.com", "uat.api.wbtvd.com")))
            .b(StethoInterceptor()) // Stetho itself
            .a(w_2 { chain -> // Header
                val request = chain.c().i()
                    .a("Accept", "application/vnd.wbtv-v1+json")
                    .b()
                chain.a(request)
            })
            .a(w_2 { chain ->
                chain.a(chain.c().i()
                    .a("Content-Type", "application/json")
                    .b()) })
            .a(w_2 { chain ->
                val request = chain.c()
                // The token is read on every request, so changes take effect without rebuilding
                // the client; a null token sends no Authorization header.
                chain.a(brainiacAuthToken?.let { request.i().a("Authorization", it).b() } ?: request)
            })
            .a(w_2 { chain ->
                chain.a(chain.c().i()
                    .a("Accept-Language", Locale.getDefault().bcp47Tag)
                    .b())
            })
            .a(t9.a_2().apply { b(t9.a_2.a_3.BODY) })
            .b(w_2 { chain ->
                val isNotCacheable = chain.c().j(Invocation::class.java)?.method()?.isAnnotationPresent(NotCacheable::class.java)
                val originalResponse = chain.a(chain.c())
                // isNotCacheable is null when the request carries no Invocation tag, so such
                // responses fall to the no-store branch like annotated ones.
                if (originalResponse.H0() && isNotCacheable == false) {
                    originalResponse.l0()
                        .s("Pragma")
                        .k("Cache-Control",
                            "public, max-age=${cacheMaxAgeSeconds}").c()
                } else {
                    originalResponse.l0()
                        .k("Cache-Control", "no-store")
                        .c()
                }
            })
            .b(w_2 { chain -> // Logging
                val response = chain.a(chain.c())
                if (!response.H0()) {
                    if (null == response.g()) {
                        // Logged only when H0() is false and g() is null.
                        Timber.w("Failed network request\n" +
                                "URL: '${chain.c().k()}'\n" +
                                "Response code: '${response.n()}'\n" +
                                "Response message: '${response.h0()}'\n" +
                                "Response body: '${response.q0(2048L).string()}'")
                    }
                }
                response
            })
            .a(w_2 { chain ->
                val requestBuilder = if (!isConnected(context)) {
                    chain.c().i().j("Pragma").c(d_2.p).b()
                } else {
                    chain.c().i().j("Pragma").b()
                }
                chain.a(requestBuilder)
            })

        okClient = builder.c()

        // This one builder is shared, so createService sets baseUrl on it before every build().
        adapterBuilder = Retrofit.Builder()
            .addCallAdapterFactory(B9.g_2.d())
            .addConverterFactory(C9.a_2.b(json.moshi).a())
    }

    private fun isConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // A null activeNetworkInfo counts as not connected.
        return activeNetwork?.isConnected == true
    }

    fun clearCache() {
        // Acts on the cache shared by every BrainiacClient instance.
        cache?.c()
    }

    fun <S> createService(serviceClass: Class<S>): S {
        val baseUrl = with(SdkPreferences.from(context)) {
            // from() returns null only for a null context, and the flag defaults to true, so UAT
            // is used only after it is explicitly set to false.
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
        // 31,457,280 bytes, which is 30 MiB.
        private const val cacheSize = 1024L * 1024 * 30
        private const val cacheMaxAgeSeconds = 60 * 60 * 4

        private var cache: c_2? = null
    }
}
