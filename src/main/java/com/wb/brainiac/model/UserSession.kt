package com.wb.brainiac.model

import java.util.Date
import java.util.UUID
import p7.g_2

/**
 * User session holding the session token and its expiration date.
 */
data class UserSession(
    @g_2(name = "createdDate")
    val createdDate: Date? = null,

    @g_2(name = "displayOnlyPartnerName")
    val displayOnlyPartnerName: String? = null,

    @g_2(name = "expirationDate")
    val expirationDate: Date? = null,

    @g_2(name = "partnerId")
    val partnerId: String? = null,

    @g_2(name = "partnerKey")
    val partnerKey: String? = null,

    @g_2(name = "sessionToken")
    val sessionToken: UUID? = null,

    @g_2(name = "updatedDate")
    val updatedDate: Date? = null,

    @g_2(name = "mfaApproved")
    val mfaApproved: Int? = null,

    @g_2(name = "name")
    val name: String? = null,

    @g_2(name = "sessionTokenStr")
    val sessionTokenStr: String? = null
)
