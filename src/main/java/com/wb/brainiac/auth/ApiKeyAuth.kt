/*
 * OkHttp interceptor that attaches an API key to each outgoing request, either as an extra query
 * parameter or as a header, chosen by location. apiKey is a mutable field read on every call, so
 * the key can be set or changed after the interceptor is installed. Any location other than
 * "query" or "header" passes the request through unchanged.
 */
package com.wb.brainiac.auth

import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyAuth(
    val location: String,
    val paramName: String,
) : Interceptor {
    /**
     * When null, the query branch writes the literal text "null" through the string template,
     * while the header branch sends "not-set".
     */
    var apiKey: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = when (location) {
            "query" -> {
                // construct the new query string with api key
                val newQuery: String = request.url.toUri().query?.let { "$it&$paramName=${apiKey}" }
                    ?: "$paramName=${apiKey}"

                // Build a new uri with the old uri but replace the query string with the new query string
                val newUri: URI = try {
                    URI(
                        request.url.toUri().scheme, request.url.toUri().authority,
                        request.url.toUri().path, newQuery, request.url.toUri().fragment
                    )
                } catch (e: URISyntaxException) {
                    // Wrapped so the failure fits intercept's IOException contract and is reported
                    // as a failed call.
                    throw IOException(e)
                }

                request.newBuilder().url(newUri.toURL()).build()
            }
            "header" -> request.newBuilder().addHeader(
                paramName, (apiKey ?: "not-set")
            ).build()
            else -> request
        }

        return chain.proceed(newRequest)
    }
}
