package com.wb.brainiac.model

import java.util.Date

import serialization.FieldName

/**
 * Entity class for TalentAssetSummary
 */
data class TalentAssetSummary(

    @FieldName(name = "assetId")
    val assetId: Long? = null,

    @FieldName(name = "assetOrder")
    val assetOrder: Int? = null,

    @FieldName(name = "assetType")
    val assetType: String? = null,

    @FieldName(name = "contentType")
    val contentType: String? = null,

    @FieldName(name = "createdDate")
    val createdDate: Date? = null,

    @FieldName(name = "defaultHorizontal")
    val defaultHorizontal: Int? = null,

    @FieldName(name = "defaultPortrait")
    val defaultPortrait: Int? = null,

    @FieldName(name = "isActive")
    val isActive: Int? = null,

    @FieldName(name = "name")
    val name: String? = null,

    @FieldName(name = "runtime")
    val runtime: String? = null,

    @FieldName(name = "talentId")
    val talentId: Long? = null
)
