package com.wb.brainiac.model

import p7.g_2
import java.util.Date

/**
 * All fields, id and dates included, default to null, so callers must handle absent values.
 */
data class Genre(
    @field:g_2(name = "createdBy") val createdBy: String? = null,
    @field:g_2(name = "createdDate") val createdDate: Date? = null,
    @field:g_2(name = "id") val id: Long? = null,
    @field:g_2(name = "name") val name: String? = null,
    @field:g_2(name = "updatedBy") val updatedBy: String? = null,
    @field:g_2(name = "updatedDate") val updatedDate: Date? = null
)
