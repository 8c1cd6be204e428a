/*
 * Holds one publish list entry as Moshi reads it from JSON, with each property bound by
 * @field:Json to a key of the same name. Every property is nullable and defaults to null, so a
 * missing key leaves that field null instead of failing the decode.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * As a data class, equals, hashCode and copy cover all sixteen properties, so two items are equal
 * only when every field, the Date values included, matches.
 */
data class PublishListItem constructor(
    @field:Json(name = "appSection") val appSection: String? = null,
    @field:Json(name = "assetId") val assetId: Long? = null,
    @field:Json(name = "createdBy") val createdBy: String? = null,
    @field:Json(name = "createdDate") val createdDate: Date? = null,
    @field:Json(name = "description") val description: String? = null,
    @field:Json(name = "displayAssetTypeName") val displayAssetTypeName: String? = null,
    @field:Json(name = "displayOrder") val displayOrder: Int? = null,
    @field:Json(name = "id") val id: Long? = null,
    @field:Json(name = "imageUrl") val imageUrl: String? = null,
    @field:Json(name = "publishListId") val publishListId: Long? = null,
    @field:Json(name = "targetType") val targetType: TargetTypeEnum? = null,
    @field:Json(name = "targetUrl") val targetUrl: String? = null,
    @field:Json(name = "updatedBy") val updatedBy: String? = null,
    @field:Json(name = "updatedDate") val updatedDate: Date? = null,
    @field:Json(name = "videoUrl") val videoUrl: String? = null,
    @field:Json(name = "audioUrl") val audioUrl: String? = null) {

    /**
     * Moshi maps only these five strings to constants, so any other targetType value makes
     * decoding throw instead of giving null.
     */
    enum class TargetTypeEnum {
        @Json(name = "TITLE") TITLE,
        @Json(name = "ASSET") ASSET,
        @Json(name = "INTERNAL_PAGE") INTERNAL_PAGE,
        @Json(name = "APP_SECTION") APP_SECTION,
        @Json(name = "EXTERNAL_WEB_PAGE") EXTERNAL_WEB_PAGE
    }
}
