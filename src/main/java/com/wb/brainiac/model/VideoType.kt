/*
 * Moshi-mapped record for a named video type with audit fields. Every property defaults to null,
 * so JSON that lacks any key still decodes, and only the keys present are filled.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

data class VideoType(
        @field:Json(name = "createdBy")
        val createdBy: String? = null,

        @field:Json(name = "createdDate")
        val createdDate: Date? = null,

        /** The unique identifier for the object*/
        @field:Json(name = "id")
        val id: Long? = null,

        @field:Json(name = "name")
        val name: String? = null,

        @field:Json(name = "updatedBy")
        val updatedBy: String? = null,

        @field:Json(name = "updatedDate")
        val updatedDate: Date? = null

)
