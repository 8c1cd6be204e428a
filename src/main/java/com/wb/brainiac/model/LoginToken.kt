package com.wb.brainiac.model

import p7.g_2

/**
 * Login token object
 */
data class LoginToken(

    /**
     * The identifier for the installation.
     */
    @field:g_2(name = "installId")
    var installId: String? = null,

    /**
     * The authentication token.
     */
    @field:g_2(name = "loginToken")
    val loginToken: String? = null,

    /**
     * The date and time that the login token will expire.
     */
    @field:g_2(name = "loginTokenExpiration")
    val loginTokenExpiration: String? = null,

    /**
     * The identifier for the partner.
     */
    @field:g_2(name = "partnerId")
    val partnerId: String? = null,

    /**
     * The partner key.
     */
    @field:g_2(name = "partnerKey")
    val partnerKey: String? = null,

    /**
     * The secure login token.
     */
    @field:g_2(name = "secureLoginToken")
    val secureLoginToken: String? = null,

    /**
     * The session token.
     */
    @field:g_2(name = "sessionToken")
    val sessionToken: String? = null
)
