package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Every property is nullable with a null default, so the no-argument constructor is valid and an
 * absent value reads as null. Here contentType is a String, unlike the Int in TitleAssetSummaryV2.
 */
data class TitleAssetSummary(
    @g_2(name = "assetComment")
    val assetComment: String? = null,
    @g_2(name = "assetId")
    val assetId: Long? = null,
    @g_2(name = "assetOrder")
    val assetOrder: Int? = null,
    @g_2(name = "assetType")
    val assetType: String? = null,
    @g_2(name = "contentType")
    val contentType: String? = null,
    @g_2(name = "createdDate")
    val createdDate: Date? = null,
    @g_2(name = "defaultBanner")
    val defaultBanner: Int? = null,
    @g_2(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @g_2(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @g_2(name = "isActive")
    val isActive: Int? = null,
    @g_2(name = "name")
    val name: String? = null,
    @g_2(name = "parentStackAssetId")
    val parentStackAssetId: Long? = null,
    @g_2(name = "runtime")
    val runtime: String? = null,
    @g_2(name = "titleId")
    val titleId: Long? = null,
    @g_2(name = "mediaFile")
    val mediaFile: String? = null
)
