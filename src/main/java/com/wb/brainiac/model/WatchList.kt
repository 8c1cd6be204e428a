package com.wb.brainiac.model

import p7.FieldName
import java.util.Date

/**
 * Every field is nullable with a null default, so a record missing any key still builds; details
 * holds this list's entries.
 */
data class WatchList(
    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "details")
    val details: List<WatchListDetail>? = null,
    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:FieldName(name = "userId")
    val userId: Long? = null,
    @field:FieldName(name = "watchListId")
    val watchListId: Long? = null
)
