// Stand-in for an unidentified network-monitoring OkHttp interceptor (network level): passes each call through.
package v3

import okhttp3.Interceptor
import okhttp3.Response

class d_2(val fnsToRedact: List<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
