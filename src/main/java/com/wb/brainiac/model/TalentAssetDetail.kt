/*
 * Describes one asset of a talent as Moshi reads it from or writes it to JSON, with each @Json
 * name matching its property. Every property is nullable with a null default, so a missing key
 * leaves that property null instead of failing the parse.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

data class TalentAssetDetail (

        @Json(name = "assetId"     ) val assetId     : Long?           = null,
        @Json(name = "assetOrder"  ) val assetOrder  : Int?            = null,
        @Json(name = "assetType"   ) val assetType   : String?         = null,
        @Json(name = "contentType" ) val contentType : String?         = null,
        @Json(name = "createdDate" ) val createdDate : Date?           = null,
        @Json(name = "defaultHorizontal" ) val defaultHorizontal : Int? = null,
        @Json(name = "defaultPortrait" ) val defaultPortrait : Int? = null,
        @Json(name = "isActive"    ) val isActive    : Int? = null,
        @Json(name = "name"        ) val name        : String?         = null,
        @Json(name = "runtime"     ) val runtime     : String?         = null,
        @Json(name = "talentId"    ) val talentId    : Long?           = null,
        @Json(name = "assetComment") val assetComment: String?         = null,
        @Json(name = "deliveryType") val deliveryType: DeliveryTypeEnum? = null,

) {

    enum class DeliveryTypeEnum {
        @Json(name = "ON_DEMAND")
        ON_DEMAND,
        @Json(name = "NEEDS_APPROVAL")
        NEEDS_APPROVAL,
        @Json(name = "NON_SERVICEABLE")
        NON_SERVICEABLE
    }
}
