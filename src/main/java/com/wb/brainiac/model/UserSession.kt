package com.wb.brainiac.model

import java.util.Date
import java.util.UUID
import com.squareup.moshi.Json

/**
 * User session holding the session token and its expiration date.
 */
data class UserSession(
    @Json(name = "createdDate")
    val createdDate: Date? = null,

    @Json(name = "displayOnlyPartnerName")
    val displayOnlyPartnerName: String? = null,

    @Json(name = "expirationDate")
    val expirationDate: Date? = null,

    @Json(name = "partnerId")
    val partnerId: String? = null,

    @Json(name = "partnerKey")
    val partnerKey: String? = null,

    @Json(name = "sessionToken")
    val sessionToken: UUID? = null,

    @Json(name = "updatedDate")
    val updatedDate: Date? = null,

    @Json(name = "mfaApproved")
    val mfaApproved: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "sessionTokenStr")
    val sessionTokenStr: String? = null
)
