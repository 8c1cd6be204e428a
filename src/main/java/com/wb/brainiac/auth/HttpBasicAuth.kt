/*
 * OkHttp interceptor that adds an Authorization header only when the request does not already
 * carry one. The token is either used as given or built from a username and password with OkHttp's
 * Basic credential encoding.
 */
package com.wb.brainiac.auth

import java.io.IOException

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

class HttpBasicAuth : Interceptor {
    private var token: String

    constructor(token: String) {
        this.token = token
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // An Authorization header already on the request is kept as is, and the stored token is
        // not added.
        return chain.proceed(
            request.header("Authorization")?.let { request } ?: request.newBuilder()
                .addHeader(
                    "Authorization", token
                ).build()
        )
    }

    constructor(username: String, password: String) {
        token = Credentials.basic(username, password)
    }
}
