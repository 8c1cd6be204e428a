package com.wb.brainiac.model

import p7.g_2

/**
 * The fields count and titleId are Long, orderWithinParent is Int, and all default to null.
 */
data class TitleAssetCountV2(
        @field:g_2(name = "count") val count: Long? = null,
        @field:g_2(name = "orderWithinParent") val orderWithinParent: Int? = null,
        @field:g_2(name = "titleId") val titleId: Long? = null,
        @field:g_2(name = "assetFacetsCounts") val assetFacetsCounts: List<AssetFacetsCount>? = null
)
