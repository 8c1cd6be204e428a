package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

/**
 * Entity class for TalentAssetSummary
 */
data class TalentAssetSummary(

    @Json(name = "assetId")
    val assetId: Long? = null,

    @Json(name = "assetOrder")
    val assetOrder: Int? = null,

    @Json(name = "assetType")
    val assetType: String? = null,

    @Json(name = "contentType")
    val contentType: String? = null,

    @Json(name = "createdDate")
    val createdDate: Date? = null,

    @Json(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,

    @Json(name = "defaultPortrait")
    val defaultPortrait: Int? = null,

    @Json(name = "isActive")
    val isActive: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "runtime")
    val runtime: String? = null,

    @Json(name = "talentId")
    val talentId: Long? = null
)
