package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Details of the user behind a session.
 */
data class UserSessionDetail(
    @Json(name = "userId")
    val userId: Int,

    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "emailAddress")
    val emailAddress: String? = null,

    @Json(name = "isAnonymous")
    val isAnonymous: Boolean = false,

    @Json(name = "isTokenized")
    val isTokenized: Boolean = false,

    @Json(name = "brandId")
    val brandId: Int? = null,

    @Json(name = "parentUserId")
    val parentUserId: Int? = null,

    @Json(name = "isAdmin")
    val isAdmin: Boolean? = false,

    @Json(name = "eventIds")
    val eventIds: List<Int>? = null
)
