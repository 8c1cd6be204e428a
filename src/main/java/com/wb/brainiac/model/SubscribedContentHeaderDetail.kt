/*
 * Holds one detail entry of a SubscribedContentHeader: an asset id, a title id, its own id, an
 * asset type and created/updated audit fields. Moshi maps each property to the JSON key named in
 * its Json annotation. The nested enum limits assetType to a fixed set of string values.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * All fields are nullable with null defaults, so partial payloads and the no-argument constructor
 * both work. The generated equals and copy cover every field, audit dates included, so two entries
 * with the same asset but different dates are unequal.
 */
data class SubscribedContentHeaderDetail (

    @Json(name = "assetId")
    val assetId: Long? = null,

    @Json(name = "assetType")
    val assetType:AssetTypeEnum? = null,

    @Json(name = "createdBy")
    val createdBy: String? = null,

    @Json(name = "createdDate")
    val createdDate: Date? = null,

    @Json(name = "titleId")
    val titleId: Long? = null,

    @Json(name = "updatedBy")
    val updatedBy: String? = null,

    @Json(name = "updatedDate")
    val updatedDate: Date? = null,

    @Json(name = "subscribedContentHeaderDetailId")
    val subscribedContentHeaderDetailId: Long? = null
) {

    /**
     * Each constant's Json annotation repeats the constant's own name exactly. A new constant
     * should carry a matching annotation to keep this pattern.
     */
    enum class AssetTypeEnum {
        /**
         * With Moshi's standard enum adapter, an assetType string that matches none of these names
         * fails parsing rather than becoming null.
         */
        @Json(name = "IMAGE")
        IMAGE,
        @Json(name = "VIDEO")
        VIDEO,
        @Json(name = "AUDIO")
        AUDIO,
        @Json(name = "PRESS_RELEASE")
        PRESS_RELEASE,
        @Json(name = "PRESS_KIT")
        PRESS_KIT,
        @Json(name = "FACT_SHEET")
        FACT_SHEET,
        @Json(name = "SPEC_SHEET")
        SPEC_SHEET,
        @Json(name = "SALES_SHEET")
        SALES_SHEET,
        @Json(name = "PROGRAMMING_GRID")
        PROGRAMMING_GRID,
        @Json(name = "BULLETIN")
        BULLETIN,
        @Json(name = "SYNOPSIS")
        SYNOPSIS,
        @Json(name = "MISCELLANEOUS")
        MISCELLANEOUS,
        @Json(name = "MERCHANDISE")
        MERCHANDISE,
        @Json(name = "RESEARCH_LINK")
        RESEARCH_LINK,
        @Json(name = "RESEARCH_FILE")
        RESEARCH_FILE,
        @Json(name = "BIZ_FILE")
        BIZ_FILE,
        @Json(name = "BIZ_DOC")
        BIZ_DOC,
        @Json(name = "MARKETING")
        MARKETING,
        @Json(name = "SERIES_MARKETING_TOOL_KITS")
        SERIES_MARKETING_TOOL_KITS,
        @Json(name = "MARS_VIDEO")
        MARS_VIDEO,
        @Json(name = "DOCUMENT")
        DOCUMENT,
        /**
         * Declaration order sets each constant's ordinal, so reordering changes ordinal() and
         * compareTo but not the JSON, which uses the names.
         */
        @Json(name = "SCRIPT")
        SCRIPT
    }
}
