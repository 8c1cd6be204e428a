package com.wb.brainiac.model

import java.util.Date
import p7.g_2

/**
 * Every property is nullable and defaults to null, so a Document can be built from any subset of
 * fields, even none. Each read must handle null. The generated equals and hashCode compare all
 * fourteen properties, dates included.
 */
data class Document(

        @field:g_2(name = "active") val active: Int? = null,

        @field:g_2(name = "body") val body: String? = null,

        @field:g_2(name = "copyrightText") val copyrightText: String? = null,

        @field:g_2(name = "copyrightYear") val copyrightYear: String? = null,

        @field:g_2(name = "createdBy") val createdBy: String? = null,

        @field:g_2(name = "createdDate") val createdDate: Date? = null,

        @field:g_2(name = "documentSuperType") val documentSuperType: DocumentSuperTypeEnum? = null,

        @field:g_2(name = "documentType") val documentType: DocumentTypeEnum? = null,

        @field:g_2(name = "documentURL") val documentURL: String? = null,

        @field:g_2(name = "id") val id: Long? = null,

        @field:g_2(name = "keyword") val keyword: String? = null,

        @field:g_2(name = "name") val name: String? = null,

        @field:g_2(name = "updatedBy") val updatedBy: String? = null,

        @field:g_2(name = "updatedDate") val updatedDate: Date? = null
) {
    /**
     * The string given to g_2 is written out separately from the constant name, so renaming a
     * constant leaves that string unchanged.
     */
    enum class DocumentSuperTypeEnum {

        @g_2(name = "PRESS_FILE")
        PRESS_FILE,

        @g_2(name = "OTHER")
        OTHER,

        @g_2(name = "RESEARCH_FILE")
        RESEARCH_FILE,

        @g_2(name = "INTERNAL_FILE")
        INTERNAL_FILE,

        @g_2(name = "MARKETING_SAMPLE")
        MARKETING_SAMPLE,

        @g_2(name = "MARKETING_TOOL_KIT")
        MARKETING_TOOL_KIT
    }

    /**
     * ordinal follows declaration order, so inserting a constant shifts every later ordinal.
     */
    enum class DocumentTypeEnum {

        @g_2(name = "PRESS_KIT")
        PRESS_KIT,

        @g_2(name = "PRESS_RELEASE")
        PRESS_RELEASE,

        @g_2(name = "OTHER_DOCUMENT")
        OTHER_DOCUMENT,

        @g_2(name = "TRIVIA")
        TRIVIA,

        @g_2(name = "MARKETING_TOOL_KIT")
        CREDITS,

        @g_2(name = "RATINGS_FLASH")
        RATINGS_FLASH,

        @g_2(name = "v")
        US_RATINGS,

        @g_2(name = "US_PRIMETIME_SCHEDULE")
        US_PRIMETIME_SCHEDULE,

        @g_2(name = "US_ADVERTISERS")
        US_ADVERTISERS,

        @g_2(name = "PITCHES")
        PITCHES,

        @g_2(name = "INTERNATIONAL_RESEARCH")
        INTERNATIONAL_RESEARCH,

        @g_2(name = "PRODUCT_REPORT")
        PRODUCT_REPORT,

        @g_2(name = "LOCAL_ACQUISITIONS_CO_PRODUCTIONS")
        LOCAL_ACQUISITIONS_CO_PRODUCTIONS,

        @g_2(name = "AIR_DATE_SCHEDULES")
        AIR_DATE_SCHEDULES,

        @g_2(name = "THEATRICAL_GRID")
        THEATRICAL_GRID,

        @g_2(name = "VIDEO_SAMPLE")
        VIDEO_SAMPLE,

        @g_2(name = "ONLINE_CAMPAIGN")
        ONLINE_CAMPAIGN,

        @g_2(name = "PRESS_AND_PUBLICITY")
        PRESS_AND_PUBLICITY,

        @g_2(name = "PRINT_CAMPAIGN")
        PRINT_CAMPAIGN,

        @g_2(name = "PROMOTION_OR_CONTEST")
        PROMOTION_OR_CONTEST,

        @g_2(name = "TRANSCRIPT")
        TRANSCRIPT,

        @g_2(name = "WB_PRESENTATION")
        WB_PRESENTATION,

        @g_2(name = "MISCELLANEOUS")
        MISCELLANEOUS,

        @g_2(name = "AFFILIATE_TOOL_KIT")
        AFFILIATE_TOOL_KIT,

        @g_2(name = "ASSET_GUIDE")
        ASSET_GUIDE,

        @g_2(name = "PRODUCTION_GUIDE")
        PRODUCTION_GUIDE,

        @g_2(name = "MARKETING_GUIDE")
        MARKETING_GUIDE,

        @g_2(name = "PRIF")
        PRIF
    }
}
