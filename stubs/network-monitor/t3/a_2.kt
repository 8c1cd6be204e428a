// Stand-in for an unidentified network-monitoring OkHttp interceptor (application level): passes each call through.
package t3

import okhttp3.Interceptor
import okhttp3.Response

class a_2(val fnsToRedact: List<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
