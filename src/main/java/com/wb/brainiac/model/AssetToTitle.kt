/*
 * Carries one link between an asset and a title, read from JSON by Moshi under the key names given
 * in each annotation.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * All properties are nullable with null defaults, so a payload may leave out any key, including
 * both ids, and still produce an instance.
 */
data class AssetToTitle(
    @field:Json(name = "assetId")
    val assetId: Long? = null,
    @field:Json(name = "assetOrder")
    val assetOrder: Int? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "defaultBanner")
    val defaultBanner: Int? = null,
    @field:Json(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @field:Json(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @field:Json(name = "parentStackAssetId")
    val parentStackAssetId: Long? = null,
    @field:Json(name = "titleId")
    val titleId: Long? = null
)
