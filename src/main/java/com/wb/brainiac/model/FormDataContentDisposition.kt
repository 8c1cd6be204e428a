/*
 * Holds the JSON fields of a form-data content disposition: its type, parameter map, file name,
 * creation, modification and read dates, size and name.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Every field defaults to null, so any key absent from the JSON leaves its property null.
 */
data class FormDataContentDisposition(
    @field:Json(name = "type")
    val type: String? = null,
    @field:Json(name = "parameters")
    val parameters: Map<String, String>? = null,
    @field:Json(name = "fileName")
    val fileName: String? = null,
    @field:Json(name = "creationDate")
    val creationDate: Date? = null,
    @field:Json(name = "modificationDate")
    val modificationDate: Date? = null,
    @field:Json(name = "readDate")
    val readDate: Date? = null,
    @field:Json(name = "size")
    val size: Long? = null,
    @field:Json(name = "name")
    val name: String? = null
)
