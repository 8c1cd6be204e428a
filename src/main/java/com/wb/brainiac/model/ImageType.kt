package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * Represents the type of an image.
 *
 * @property name the name given to the image type
 *
 */
data class ImageType(
        @Json(name = "createdBy") val createdBy: String? = null,
        @Json(name = "createdDate") val createdDate: Date? = null,
        @Json(name = "id") val id: Long? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "updatedBy") val updatedBy: String? = null,
        @Json(name = "updatedDate") val updatedDate: Date? = null)
