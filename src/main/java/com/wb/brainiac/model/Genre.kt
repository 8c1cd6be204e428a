/*
 * Holds a genre record parsed by Moshi, with nullable audit fields for creation and last update.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * Moshi has no built-in adapter for java.util.Date, so one must be registered for the two date
 * fields.
 */
data class Genre(
    @field:Json(name = "createdBy") val createdBy: String? = null,
    @field:Json(name = "createdDate") val createdDate: Date? = null,
    @field:Json(name = "id") val id: Long? = null,
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "updatedBy") val updatedBy: String? = null,
    @field:Json(name = "updatedDate") val updatedDate: Date? = null
)
