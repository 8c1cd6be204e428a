/*
 * Maps one link between an asset and a talent from JSON through Moshi, with each key fixed by its
 * @field:Json name.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * Every property defaults to null, so a missing JSON key leaves that property null rather than
 * failing construction.
 */
data class AssetToTalent(
    @field:Json(name = "assetId")
    val assetId: Long? = null,
    @field:Json(name = "assetOrder")
    val assetOrder: Int? = null,
    @field:Json(name = "createdDate")
    val createdDate: Date? = null,
    @field:Json(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @field:Json(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @field:Json(name = "talentId")
    val talentId: Long? = null
)
