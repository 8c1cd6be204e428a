package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Keys are spelled out in Json, so renaming a property leaves its mapped key unchanged.
 */
data class AssetToAsset(
    @field:Json(name = "assetOrder")
    val assetOrder: Int? = null,
    @field:Json(name = "childAssetId")
    val childAssetId: Long? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "parentAssetId")
    val parentAssetId: Long? = null
)
