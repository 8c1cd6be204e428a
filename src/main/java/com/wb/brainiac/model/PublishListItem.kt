package com.wb.brainiac.model

import java.util.Date
import json.FieldName

data class PublishListItem constructor(
    @field:FieldName(name = "appSection") val appSection: String? = null,
    @field:FieldName(name = "assetId") val assetId: Long? = null,
    @field:FieldName(name = "createdBy") val createdBy: String? = null,
    @field:FieldName(name = "createdDate") val createdDate: Date? = null,
    @field:FieldName(name = "description") val description: String? = null,
    @field:FieldName(name = "displayAssetTypeName") val displayAssetTypeName: String? = null,
    @field:FieldName(name = "displayOrder") val displayOrder: Int? = null,
    @field:FieldName(name = "id") val id: Long? = null,
    @field:FieldName(name = "imageUrl") val imageUrl: String? = null,
    @field:FieldName(name = "publishListId") val publishListId: Long? = null,
    @field:FieldName(name = "targetType") val targetType: TargetTypeEnum? = null,
    @field:FieldName(name = "targetUrl") val targetUrl: String? = null,
    @field:FieldName(name = "updatedBy") val updatedBy: String? = null,
    @field:FieldName(name = "updatedDate") val updatedDate: Date? = null,
    @field:FieldName(name = "videoUrl") val videoUrl: String? = null,
    @field:FieldName(name = "audioUrl") val audioUrl: String? = null) {

    /**
     * Each constant carries its wire string in an annotation. If a constant is renamed, keep the
     * annotation's name unchanged.
     */
    enum class TargetTypeEnum {
        @FieldName(name = "TITLE") TITLE,
        @FieldName(name = "ASSET") ASSET,
        @FieldName(name = "INTERNAL_PAGE") INTERNAL_PAGE,
        @FieldName(name = "APP_SECTION") APP_SECTION,
        @FieldName(name = "EXTERNAL_WEB_PAGE") EXTERNAL_WEB_PAGE
    }
}
