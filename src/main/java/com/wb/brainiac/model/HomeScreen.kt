/*
 * Carries one home screen record decoded by Moshi, with its descriptive fields, an active flag, a
 * user count and audit stamps.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * createdDate stays raw text while updatedDate is decoded as a Date, so comparing the two needs
 * parsing first.
 */
data class HomeScreen(
    @field:Json(name = "active")
    val active: Int? = null,
    @field:Json(name = "createdBy")
    val createdBy: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: String? = null,
    @field:Json(name = "description")
    val description: String? = null,
    @field:Json(name = "id")
    val id: Long? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,
    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,
    @field:Json(name = "userCount")
    val userCount: Int? = null
)
