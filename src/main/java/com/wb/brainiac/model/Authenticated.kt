/*
 * Holds what Moshi reads for an authenticated link: its token and URL, a session token, the number
 * of views left, the link id and who created it and when, all nullable so absent keys stay null.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

data class Authenticated(
    @field:Json(name = "linkToken") val linkToken: String? = null,
    @field:Json(name = "linkURL") val linkURL: String? = null,
    @field:Json(name = "sessionToken") val sessionToken: String? = null,
    @field:Json(name = "numberOfViewsLeft") val numberOfViewsLeft: Int? = null,
    @field:Json(name = "authenticatedLinkId") val authenticatedLinkId: Long? = null,
    @field:Json(name = "createdBy") val createdBy: String? = null,
    @field:Json(name = "createdDate") val createdDate: Date? = null
)
