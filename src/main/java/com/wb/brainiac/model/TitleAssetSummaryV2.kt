/*
 * Holds the same title asset fields as TitleAssetSummary, read from JSON through Moshi. The one
 * difference is that contentType is an Int here instead of a String.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * contentType is declared last and typed Int, so code that moves values between this class and
 * TitleAssetSummary must convert that field and cannot copy it directly.
 */
data class TitleAssetSummaryV2(
    @Json(name = "assetComment")
    val assetComment: String? = null,
    @Json(name = "assetId")
    val assetId: Long? = null,
    @Json(name = "assetOrder")
    val assetOrder: Int? = null,
    @Json(name = "assetType")
    val assetType: String? = null,
    @Json(name = "createdDate")
    val createdDate: Date? = null,
    @Json(name = "defaultBanner")
    val defaultBanner: Int? = null,
    @Json(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @Json(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @Json(name = "isActive")
    val isActive: Int? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "parentStackAssetId")
    val parentStackAssetId: Long? = null,
    @Json(name = "runtime")
    val runtime: String? = null,
    @Json(name = "titleId")
    val titleId: Long? = null,
    @Json(name = "mediaFile")
    val mediaFile: String? = null,
    @Json(name = "contentType")
    val contentType: Int ? = null
)
