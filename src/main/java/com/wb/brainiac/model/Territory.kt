/*
 * Maps a JSON territory record with Moshi: an id, a name, and who created and last updated it, and
 * when.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

/**
 * All six properties are nullable and default to null, so callers must handle any of them being
 * absent.
 */
data class Territory(
    @Json(name = "createdBy")
    val createdBy: String? = null,
    @Json(name = "createdDate")
    val createdDate: Date? = null,
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "updatedBy")
    val updatedBy: String? = null,
    @Json(name = "updatedDate")
    val updatedDate: Date? = null
)
