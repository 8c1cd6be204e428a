/*
 * Holds the same talent asset fields as TalentAssetDetail for Moshi JSON binding, with every
 * property nullable and null by default. The one change in type is contentType, which is read here
 * as an Int instead of a String.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

data class TalentAssetDetailV2(

        @Json(name = "assetId") val assetId: Long? = null,
        @Json(name = "assetOrder") val assetOrder: Int? = null,
        @Json(name = "assetType") val assetType: String? = null,
        @Json(name = "createdDate") val createdDate: Date? = null,
        @Json(name = "defaultHorizontal") val defaultHorizontal: Int? = null,
        @Json(name = "defaultPortrait") val defaultPortrait: Int? = null,
        @Json(name = "isActive") val isActive: Int? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "runtime") val runtime: String? = null,
        @Json(name = "talentId") val talentId: Long? = null,
        @Json(name = "assetComment") val assetComment: String? = null,
        @Json(name = "deliveryType") val deliveryType: DeliveryTypeEnum? = null,
        @Json(name = "contentType") val contentType: Int? = null,

        ) {

    /**
     * This enum is a separate type from TalentAssetDetail.DeliveryTypeEnum even though the
     * constants match, so values must be converted by name when moving between the two models.
     */
    enum class DeliveryTypeEnum {
        @Json(name = "ON_DEMAND")
        ON_DEMAND,
        @Json(name = "NEEDS_APPROVAL")
        NEEDS_APPROVAL,
        @Json(name = "NON_SERVICEABLE")
        NON_SERVICEABLE
    }
}
