package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so an instance can be built from any subset of
 * fields, and null means the value was not given. Each Json name repeats its property name, so
 * renaming a property leaves its Json name unchanged.
 */
data class TitleAssetDetailV3(
    @field:Json(name = "assetComment")
    val assetComment: String? = null,
    @field:Json(name = "assetId")
    val assetId: Long? = null,
    @field:Json(name = "assetOrder")
    val assetOrder: Int? = null,
    @field:Json(name = "assetType")
    val assetType: String? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "defaultBanner")
    val defaultBanner: Int? = null,
    @field:Json(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @field:Json(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @field:Json(name = "isActive")
    val isActive: Int? = null,
    @field:Json(name = "name")
    val name: String? = null,
    @field:Json(name = "parentStackAssetId")
    val parentStackAssetId: Long? = null,
    @field:Json(name = "runtime")
    val runtime: String? = null,
    @field:Json(name = "titleId")
    val titleId: Long? = null,
    @field:Json(name = "mediaFile")
    val mediaFile: String? = null,
    @field:Json(name = "deliveryType")
    val deliveryType: DeliveryTypeEnum? = null,
    @field:Json(name = "hasDRM")
    val hasDRM: Int? = null,
    @field:Json(name = "relatedTitle")
    val relatedTitle: RelatedTitle? = null,
    @field:Json(name = "mfaRequired")
    val mfaRequired: Boolean? = null,
    @field:Json(name = "keyword")
    val keyword: String? = null,
    @field:Json(name = "childStackAssetCount")
    val childStackAssetCount: Int? = null,
    @field:Json(name = "contentType")
    val contentType: Int? = null,
) {
    // Each constant's Json name matches its identifier, so changing that string must be done
    // deliberately.
    enum class DeliveryTypeEnum {
        @Json(name = "ON_DEMAND")
        ON_DEMAND,

        @Json(name = "NEEDS_APPROVAL")
        NEEDS_APPROVAL,

        @Json(name = "NON_SERVICEABLE")
        NON_SERVICEABLE,
    }
}
