package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Login token object
 */
data class LoginToken(

    /**
     * The identifier for the installation.
     */
    @field:Json(name = "installId")
    var installId: String? = null,

    /**
     * The authentication token.
     */
    @field:Json(name = "loginToken")
    val loginToken: String? = null,

    /**
     * The date and time that the login token will expire.
     */
    @field:Json(name = "loginTokenExpiration")
    val loginTokenExpiration: String? = null,

    /**
     * The identifier for the partner.
     */
    @field:Json(name = "partnerId")
    val partnerId: String? = null,

    /**
     * The partner key.
     */
    @field:Json(name = "partnerKey")
    val partnerKey: String? = null,

    /**
     * The secure login token.
     */
    @field:Json(name = "secureLoginToken")
    val secureLoginToken: String? = null,

    /**
     * The session token.
     */
    @field:Json(name = "sessionToken")
    val sessionToken: String? = null
)
