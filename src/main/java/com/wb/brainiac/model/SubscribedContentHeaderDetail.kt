package com.wb.brainiac.model

import p7.FieldName
import java.util.Date

/**
 * Every field defaults to null. Data-class equality compares all eight fields, including the Date
 * audit fields, so two copies that differ only in updatedDate are unequal.
 */
data class SubscribedContentHeaderDetail (

    @FieldName(name = "assetId")
    val assetId: Long? = null,

    @FieldName(name = "assetType")
    val assetType:AssetTypeEnum? = null,

    @FieldName(name = "createdBy")
    val createdBy: String? = null,

    @FieldName(name = "createdDate")
    val createdDate: Date? = null,

    @FieldName(name = "titleId")
    val titleId: Long? = null,

    @FieldName(name = "updatedBy")
    val updatedBy: String? = null,

    @FieldName(name = "updatedDate")
    val updatedDate: Date? = null,

    @FieldName(name = "subscribedContentHeaderDetailId")
    val subscribedContentHeaderDetailId: Long? = null
) {

    /**
     * Each constant's FieldName annotation repeats the constant's own name exactly. A new constant
     * should carry a matching annotation to keep this pattern.
     */
    enum class AssetTypeEnum {
        @FieldName(name = "IMAGE")
        IMAGE,
        @FieldName(name = "VIDEO")
        VIDEO,
        @FieldName(name = "AUDIO")
        AUDIO,
        @FieldName(name = "PRESS_RELEASE")
        PRESS_RELEASE,
        @FieldName(name = "PRESS_KIT")
        PRESS_KIT,
        @FieldName(name = "FACT_SHEET")
        FACT_SHEET,
        @FieldName(name = "SPEC_SHEET")
        SPEC_SHEET,
        @FieldName(name = "SALES_SHEET")
        SALES_SHEET,
        @FieldName(name = "PROGRAMMING_GRID")
        PROGRAMMING_GRID,
        @FieldName(name = "BULLETIN")
        BULLETIN,
        @FieldName(name = "SYNOPSIS")
        SYNOPSIS,
        @FieldName(name = "MISCELLANEOUS")
        MISCELLANEOUS,
        @FieldName(name = "MERCHANDISE")
        MERCHANDISE,
        @FieldName(name = "RESEARCH_LINK")
        RESEARCH_LINK,
        @FieldName(name = "RESEARCH_FILE")
        RESEARCH_FILE,
        @FieldName(name = "BIZ_FILE")
        BIZ_FILE,
        @FieldName(name = "BIZ_DOC")
        BIZ_DOC,
        @FieldName(name = "MARKETING")
        MARKETING,
        @FieldName(name = "SERIES_MARKETING_TOOL_KITS")
        SERIES_MARKETING_TOOL_KITS,
        @FieldName(name = "MARS_VIDEO")
        MARS_VIDEO,
        @FieldName(name = "DOCUMENT")
        DOCUMENT,
        @FieldName(name = "SCRIPT")
        SCRIPT
    }
}
