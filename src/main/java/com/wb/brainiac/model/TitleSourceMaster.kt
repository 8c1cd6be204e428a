/*
 * Holds a named source-master record with its id and the creation and last-update user and time,
 * bound to JSON keys by Moshi field annotations, with every property nullable and null by default.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

data class TitleSourceMaster(
        @field:Json(name = "createdBy")
        val createdBy: String? = null,

        @field:Json(name = "createdDate")
        val createdDate: Date? = null,

        @field:Json(name = "id")
        val id: Long? = null,

        @field:Json(name = "name")
        val name: String? = null,

        @field:Json(name = "updatedBy")
        val updatedBy: String? = null,

        @field:Json(name = "updatedDate")
        val updatedDate: Date? = null
)
