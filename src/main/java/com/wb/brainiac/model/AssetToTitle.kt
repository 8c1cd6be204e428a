package com.wb.brainiac.model

import java.util.Date
import serialization.FieldName

/**
 * Every field defaults to null, so an explicitly passed null and an omitted argument produce the
 * same instance, for parentStackAssetId as for the rest.
 */
data class AssetToTitle(
    @field:FieldName(name = "assetId")
    val assetId: Long? = null,
    @field:FieldName(name = "assetOrder")
    val assetOrder: Int? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "defaultBanner")
    val defaultBanner: Int? = null,
    @field:FieldName(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @field:FieldName(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @field:FieldName(name = "parentStackAssetId")
    val parentStackAssetId: Long? = null,
    @field:FieldName(name = "titleId")
    val titleId: Long? = null
)
