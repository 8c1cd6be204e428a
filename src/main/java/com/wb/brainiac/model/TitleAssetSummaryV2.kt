package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Same fields as TitleAssetSummary, but contentType is an Int and comes last. Its position is
 * therefore 15th here rather than 5th, which affects positional constructor calls and componentN
 * order; named arguments avoid the mismatch.
 */
data class TitleAssetSummaryV2(
    @g_2(name = "assetComment")
    val assetComment: String? = null,
    @g_2(name = "assetId")
    val assetId: Long? = null,
    @g_2(name = "assetOrder")
    val assetOrder: Int? = null,
    @g_2(name = "assetType")
    val assetType: String? = null,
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
    val mediaFile: String? = null,
    @g_2(name = "contentType")
    val contentType: Int ? = null
)
