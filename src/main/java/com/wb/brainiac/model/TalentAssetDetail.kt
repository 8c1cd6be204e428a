package com.wb.brainiac.model

import java.util.Date

import p7.g_2

/**
 * Every property defaults to null, so an instance can be built from any subset of values. equals
 * and hashCode compare all thirteen properties, and copy shares the same mutable Date instance.
 */
data class TalentAssetDetail (

        @g_2(name = "assetId"     ) val assetId     : Long?           = null,
        @g_2(name = "assetOrder"  ) val assetOrder  : Int?            = null,
        @g_2(name = "assetType"   ) val assetType   : String?         = null,
        @g_2(name = "contentType" ) val contentType : String?         = null,
        @g_2(name = "createdDate" ) val createdDate : Date?           = null,
        @g_2(name = "defaultHorizontal" ) val defaultHorizontal : Int? = null,
        @g_2(name = "defaultPortrait" ) val defaultPortrait : Int? = null,
        @g_2(name = "isActive"    ) val isActive    : Int? = null,
        @g_2(name = "name"        ) val name        : String?         = null,
        @g_2(name = "runtime"     ) val runtime     : String?         = null,
        @g_2(name = "talentId"    ) val talentId    : Long?           = null,
        @g_2(name = "assetComment") val assetComment: String?         = null,
        @g_2(name = "deliveryType") val deliveryType: DeliveryTypeEnum? = null,

) {

    /**
     * This is nested here, so it is a distinct type from the V2 enum of the same name, even though
     * the constants match.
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
