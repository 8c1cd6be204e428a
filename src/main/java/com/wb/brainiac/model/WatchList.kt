/*
 * Moshi-mapped watch list record holding the owning user, the list id, creation and update audit
 * fields, and its entries as WatchListDetail items; every field is nullable and defaults to null,
 * so missing JSON keys stay null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

data class WatchList(
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "details")
    val details: List<WatchListDetail>? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "userId")
    val userId: Long? = null,
    @field:Json(name = "watchListId")
    val watchListId: Long? = null
)
