package com.wb.brainiac.model

import serialization.FieldName
import java.util.Date

/**
 * Every property is nullable and defaults to null, so a record missing any key still builds, and
 * callers must handle null for each one. Each FieldName string, not the Kotlin name, fixes the
 * wire key. fullName is stored as sent and never built from the name parts. Equality compares all
 * fields, including the audit dates.
 */
data class Talent(

    @field:FieldName(name = "bio")
    val bio: String? = null,

    @field:FieldName(name = "createdBy")
    val createdBy: String? = null,

    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,

    @field:FieldName(name = "defaultImageHorizontalFullResolutionUrl")
    val defaultImageHorizontalFullResolutionUrl: String? = null,

    @field:FieldName(name = "defaultImageHorizontalId")
    val defaultImageHorizontalId: Long? = null,

    @field:FieldName(name = "defaultImageHorizontalPreviewUrl")
    val defaultImageHorizontalPreviewUrl: String? = null,

    @field:FieldName(name = "defaultImageHorizontalThumbnailUrl")
    val defaultImageHorizontalThumbnailUrl: String? = null,

    @field:FieldName(name = "defaultImagePortraitFullResolutionUrl")
    val defaultImagePortraitFullResolutionUrl: String? = null,

    @field:FieldName(name = "defaultImagePortraitId")
    val defaultImagePortraitId: Long? = null,

    @field:FieldName(name = "defaultImagePortraitPreviewUrl")
    val defaultImagePortraitPreviewUrl: String? = null,

    @field:FieldName(name = "defaultImagePortraitThumbnailUrl")
    val defaultImagePortraitThumbnailUrl: String? = null,

    @field:FieldName(name = "firstName")
    val firstName: String? = null,

    @field:FieldName(name = "id")
    val id: Long? = null,

    @field:FieldName(name = "lastName")
    val lastName: String? = null,

    @field:FieldName(name = "middleName")
    val middleName: String? = null,

    @field:FieldName(name = "prefix")
    val prefix: String? = null,

    @field:FieldName(name = "suffix")
    val suffix: String? = null,

    @field:FieldName(name = "updatedBy")
    val updatedBy: String? = null,

    @field:FieldName(name = "updatedDate")
    val updatedDate: Date? = null,

    @field:FieldName(name = "fullName")
    val fullName: String? = null
)
