package com.wb.brainiac.model

import java.util.Date

import p7.g_2

/**
 * This has the same properties as TalentAssetDetail except contentType, which is an Int rather
 * than a String and comes last in constructor order.
 */
data class TalentAssetDetailV2(

        @g_2(name = "assetId") val assetId: Long? = null,
        @g_2(name = "assetOrder") val assetOrder: Int? = null,
        @g_2(name = "assetType") val assetType: String? = null,
        @g_2(name = "createdDate") val createdDate: Date? = null,
        @g_2(name = "defaultHorizontal") val defaultHorizontal: Int? = null,
        @g_2(name = "defaultPortrait") val defaultPortrait: Int? = null,
        @g_2(name = "isActive") val isActive: Int? = null,
        @g_2(name = "name") val name: String? = null,
        @g_2(name = "runtime") val runtime: String? = null,
        @g_2(name = "talentId") val talentId: Long? = null,
        @g_2(name = "assetComment") val assetComment: String? = null,
        @g_2(name = "deliveryType") val deliveryType: DeliveryTypeEnum? = null,
        @g_2(name = "contentType") val contentType: Int? = null,

        ) {

    /**
     * This is separate from TalentAssetDetail.DeliveryTypeEnum, so values must be converted
     * explicitly, for example by constant name.
     */
    enum class DeliveryTypeEnum {
        @g_2(name = "ON_DEMAND")
        ON_DEMAND,
        @g_2(name = "NEEDS_APPROVAL")
        NEEDS_APPROVAL,
        @g_2(name = "NON_SERVICEABLE")
        NON_SERVICEABLE
    }
}
