package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a record missing any key still builds, and
 * callers must handle null for each one. Each Json string, not the Kotlin name, fixes the
 * wire key. fullName is stored as sent and never built from the name parts. Equality compares all
 * fields, including the audit dates.
 */
data class Talent(

    @field:Json(name = "bio")
    val bio: String? = null,

    @field:Json(name = "createdBy")
    val createdBy: String? = null,

    @field:Json(name = "createdDate")
    val createdDate: Date? = null,

    @field:Json(name = "defaultImageHorizontalFullResolutionUrl")
    val defaultImageHorizontalFullResolutionUrl: String? = null,

    @field:Json(name = "defaultImageHorizontalId")
    val defaultImageHorizontalId: Long? = null,

    @field:Json(name = "defaultImageHorizontalPreviewUrl")
    val defaultImageHorizontalPreviewUrl: String? = null,

    @field:Json(name = "defaultImageHorizontalThumbnailUrl")
    val defaultImageHorizontalThumbnailUrl: String? = null,

    @field:Json(name = "defaultImagePortraitFullResolutionUrl")
    val defaultImagePortraitFullResolutionUrl: String? = null,

    @field:Json(name = "defaultImagePortraitId")
    val defaultImagePortraitId: Long? = null,

    @field:Json(name = "defaultImagePortraitPreviewUrl")
    val defaultImagePortraitPreviewUrl: String? = null,

    @field:Json(name = "defaultImagePortraitThumbnailUrl")
    val defaultImagePortraitThumbnailUrl: String? = null,

    @field:Json(name = "firstName")
    val firstName: String? = null,

    @field:Json(name = "id")
    val id: Long? = null,

    @field:Json(name = "lastName")
    val lastName: String? = null,

    @field:Json(name = "middleName")
    val middleName: String? = null,

    @field:Json(name = "prefix")
    val prefix: String? = null,

    @field:Json(name = "suffix")
    val suffix: String? = null,

    @field:Json(name = "updatedBy")
    val updatedBy: String? = null,

    @field:Json(name = "updatedDate")
    val updatedDate: Date? = null,

    @field:Json(name = "fullName")
    val fullName: String? = null
)
