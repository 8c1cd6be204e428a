package com.wb.brainiac.model

import java.util.Date

import p7.g_2

/**
 * Every property is nullable with a null default, so an instance can be built from any subset of
 * fields, and null means the value was not given. Each g_2 name repeats its property name, so
 * renaming a property leaves its g_2 name unchanged.
 */
data class TitleAssetDetailV3(
    @field:g_2(name = "assetComment")
    val assetComment: String? = null,
    @field:g_2(name = "assetId")
    val assetId: Long? = null,
    @field:g_2(name = "assetOrder")
    val assetOrder: Int? = null,
    @field:g_2(name = "assetType")
    val assetType: String? = null,
    @field:g_2(name = "createdDate")
    val createdDate: Date? = null,
    @field:g_2(name = "defaultBanner")
    val defaultBanner: Int? = null,
    @field:g_2(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @field:g_2(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @field:g_2(name = "isActive")
    val isActive: Int? = null,
    @field:g_2(name = "name")
    val name: String? = null,
    @field:g_2(name = "parentStackAssetId")
    val parentStackAssetId: Long? = null,
    @field:g_2(name = "runtime")
    val runtime: String? = null,
    @field:g_2(name = "titleId")
    val titleId: Long? = null,
    @field:g_2(name = "mediaFile")
    val mediaFile: String? = null,
    @field:g_2(name = "deliveryType")
    val deliveryType: DeliveryTypeEnum? = null,
    @field:g_2(name = "hasDRM")
    val hasDRM: Int? = null,
    @field:g_2(name = "relatedTitle")
    val relatedTitle: RelatedTitle? = null,
    @field:g_2(name = "mfaRequired")
    val mfaRequired: Boolean? = null,
    @field:g_2(name = "keyword")
    val keyword: String? = null,
    @field:g_2(name = "childStackAssetCount")
    val childStackAssetCount: Int? = null,
    @field:g_2(name = "contentType")
    val contentType: Int? = null,
) {
    // Each constant's g_2 name matches its identifier, so changing that string must be done
    // deliberately.
    enum class DeliveryTypeEnum {
        @g_2(name = "ON_DEMAND")
        ON_DEMAND,

        @g_2(name = "NEEDS_APPROVAL")
        NEEDS_APPROVAL,

        @g_2(name = "NON_SERVICEABLE")
        NON_SERVICEABLE,
    }
}
