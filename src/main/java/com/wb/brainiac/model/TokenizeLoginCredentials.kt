/*
 * Holds a required secure login token plus optional login token, expiration and session values.
 */
package com.wb.brainiac.model

data class TokenizeLoginCredentials(
    val secureLoginToken: String,
    val loginToken: Int? = null,
    val loginTokenExpiration: String? = null,
    val sessionToken: String? = null
)
