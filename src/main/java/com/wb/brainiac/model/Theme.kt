/*
 * Maps a JSON theme record with Moshi, holding an id, a name and creation and update audit fields.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

/**
 * All properties default to null, and data-class equality compares all six fields.
 */
data class Theme(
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
