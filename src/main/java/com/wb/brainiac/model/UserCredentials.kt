/*
 * Carries user sign-in and identification values for Moshi JSON mapping; "email" and
 * "emailaddress" are separate keys, and every property defaults to null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class UserCredentials(
    @Json(name = "email") val email: kotlin.String? = null,
    @Json(name = "password") val password: kotlin.String? = null,
    @Json(name = "oktaSessionId") val oktaSessionId: kotlin.String? = null,
    @Json(name = "anonymousId") val anonymousId: kotlin.String? = null,
    @Json(name = "emailaddress") val emailaddress: kotlin.String? = null,
)
