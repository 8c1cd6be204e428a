/*
 * Models a login failure reply read with Moshi: the Authorization and UserId strings plus an error
 * reason. Each enum constant is bound to the exact wire string in its Json annotation, so the
 * constant name need not match the server text.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

class LoginError(

    /**
     * The authorization header
     */
    @field:Json(name = "Authorization")
    val authorization: String? = null,

    /**
     * The user's id
     */
    @field:Json(name = "UserId")
    val userId: String? = null,

    /**
     * The login error reported by the server.
     */
    @field:Json(name = "error")
    val error: LoginResponseErrorEnum? = null
) {

    /**
     * Login error reasons reported by the server.
     */
    enum class LoginResponseErrorEnum {
        @Json(name = "") NO_DETAILS,
        /**
         * The wire string is mixed case, unlike the constant name, so matching on the constant
         * name would miss it.
         */
        @Json(name = "MFARequired") MFA_REQUIRED,
        @Json(name = "PASSWORD_RESET_REQUIRED") PASSWORD_RESET_REQUIRED,
        @Json(name = "EXPIRED_PASSWORD") EXPIRED_PASSWORD,
        @Json(name = "ACCOUNT_INACTIVE") ACCOUNT_INACTIVE,
        @Json(name = "LOCKED_OUT") LOCKED_OUT,
        @Json(name = "ACCOUNT_EXPIRED") ACCOUNT_EXPIRED,
        @Json(name = "EXCEEDED_USER_SESSIONS_LIMIT") EXCEEDED_USER_SESSIONS_LIMIT,
        @Json(name = "EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED") EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED,
        @Json(name = "TEMPORARY_LOCKED") TEMPORARY_LOCKED,
        /**
         * The constant name differs from its wire string.
         */
        @Json(name = "NO_BRAINIAC_ACCOUNT_FOR_DOMAIN_ZERO") ERROR_DOMAIN_ZERO;
    }

    companion object {
        /**
         * Lower-case header name, unlike the capitalized Authorization JSON field above.
         */
        const val headerAuthorization = "authorization"
    }
}
