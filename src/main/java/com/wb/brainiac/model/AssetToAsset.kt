package com.wb.brainiac.model

import java.util.Date
import serialization.FieldName

/**
 * Keys are spelled out in FieldName, so renaming a property leaves its mapped key unchanged.
 */
data class AssetToAsset(
    @field:FieldName(name = "assetOrder")
    val assetOrder: Int? = null,
    @field:FieldName(name = "childAssetId")
    val childAssetId: Long? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "parentAssetId")
    val parentAssetId: Long? = null
)
