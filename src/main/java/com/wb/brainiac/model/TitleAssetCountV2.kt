/*
 * Gives an asset count for one title, with its order within a parent and a per-facet breakdown
 * list, every field nullable.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class TitleAssetCountV2(
        @field:Json(name = "count") val count: Long? = null,
        @field:Json(name = "orderWithinParent") val orderWithinParent: Int? = null,
        @field:Json(name = "titleId") val titleId: Long? = null,
        @field:Json(name = "assetFacetsCounts") val assetFacetsCounts: List<AssetFacetsCount>? = null
)
