/*
 * A header record with an id, a user id, audit fields and a list of SubscribedContentHeaderDetail
 * entries, read from and written to JSON keys named by Moshi's Json annotations.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * Every property is nullable with a null default, so a missing JSON key leaves that field null.
 */
data class SubscribedContentHeader(
    @Json(name = "createdBy")
    val createdBy: String? = null,

    @Json(name = "createdDate")
    val createdDate: Date? = null,

    @Json(name = "details")
    val details: List<SubscribedContentHeaderDetail>? = null,

    @Json(name = "subscribedContentHeaderId")
    val subscribedContentHeaderId: Long? = null,

    @Json(name = "updatedBy")
    val updatedBy: String? = null,

    @Json(name = "updatedDate")
    val updatedDate: Date? = null,

    @Json(name = "userId")
    val userId: Long? = null
)
