package com.wb.brainiac.model

import java.util.Date
import serialization.FieldName

/**
 * Data-class equality covers all six fields, createdDate included, so two links for the same asset
 * and talent differ when their dates differ.
 */
data class AssetToTalent(
    @field:FieldName(name = "assetId")
    val assetId: Long? = null,
    @field:FieldName(name = "assetOrder")
    val assetOrder: Int? = null,
    @field:FieldName(name = "createdDate")
    val createdDate: Date? = null,
    @field:FieldName(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,
    @field:FieldName(name = "defaultPortrait")
    val defaultPortrait: Int? = null,
    @field:FieldName(name = "talentId")
    val talentId: Long? = null
)
