package com.wb.brainiac.model

import p7.g_2

/**
 * Not a data class, so instances compare by identity. Every field may be null.
 */
class LoginError(

    /**
     * The authorization header
     */
    @field:g_2(name = "Authorization")
    val authorization: String? = null,

    /**
     * The user's id
     */
    @field:g_2(name = "UserId")
    val userId: String? = null,

    /**
     * The login error reported by the server.
     */
    @field:g_2(name = "error")
    val error: LoginResponseErrorEnum? = null
) {

    /**
     * Login error reasons reported by the server.
     */
    enum class LoginResponseErrorEnum {
        @g_2(name = "") NO_DETAILS,
        @g_2(name = "MFARequired") MFA_REQUIRED,
        @g_2(name = "PASSWORD_RESET_REQUIRED") PASSWORD_RESET_REQUIRED,
        @g_2(name = "EXPIRED_PASSWORD") EXPIRED_PASSWORD,
        @g_2(name = "ACCOUNT_INACTIVE") ACCOUNT_INACTIVE,
        @g_2(name = "LOCKED_OUT") LOCKED_OUT,
        @g_2(name = "ACCOUNT_EXPIRED") ACCOUNT_EXPIRED,
        @g_2(name = "EXCEEDED_USER_SESSIONS_LIMIT") EXCEEDED_USER_SESSIONS_LIMIT,
        @g_2(name = "EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED") EXCEEDED_USER_SESSIONS_LIMIT_RESET_ALLOWED,
        @g_2(name = "TEMPORARY_LOCKED") TEMPORARY_LOCKED,
        @g_2(name = "NO_BRAINIAC_ACCOUNT_FOR_DOMAIN_ZERO") ERROR_DOMAIN_ZERO;
    }

    companion object {
        /**
         * Lowercase, while the authorization field is annotated "Authorization"; HTTP header names
         * are case-insensitive, so both name the same header.
         */
        const val headerAuthorization = "authorization"
    }
}
