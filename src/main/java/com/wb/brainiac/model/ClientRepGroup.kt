/*
 * Moshi-mapped group record with audit fields, a name and a nested list of Territory objects.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Moshi has no built-in java.util.Date adapter, so the date fields need one registered.
 */
data class ClientRepGroup(
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "id")
    val id: Long? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "territories")
    val territories: List<Territory>? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null
)
