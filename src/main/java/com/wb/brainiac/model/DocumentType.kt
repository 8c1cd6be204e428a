/*
 * Holds a document type record read from or written to JSON by Moshi, with every field nullable
 * and defaulting to null when its key is absent.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

data class DocumentType(

        @field:Json(name = "createdBy") val createdBy: String? = null,

        @field:Json(name = "createdDate") val createdDate: Date? = null,

        @field:Json(name = "id") val id: Long? = null,

        @field:Json(name = "name") val name: String? = null,

        @field:Json(name = "updatedBy") val updatedBy: String? = null,

        @field:Json(name = "updatedDate") val updatedDate: Date? = null
)
