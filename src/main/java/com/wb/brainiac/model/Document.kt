/*
 * Holds one document record as Moshi reads it from JSON or writes it back, with each field bound
 * to a JSON key by its annotation. Its two nested enums restrict the supertype and type fields to
 * fixed sets of names. Every property is nullable and defaults to null, so a key that is absent
 * from the JSON leaves its property null rather than failing the parse. The two Date fields can
 * only be parsed if the Moshi instance has a Date adapter registered.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.Json

/**
 * As a data class, equality, hashCode and copy take in all fourteen properties, so two records
 * with the same id but different bodies are unequal.
 */
data class Document(

        @field:Json(name = "active") val active: Int? = null,

        @field:Json(name = "body") val body: String? = null,

        @field:Json(name = "copyrightText") val copyrightText: String? = null,

        @field:Json(name = "copyrightYear") val copyrightYear: String? = null,

        @field:Json(name = "createdBy") val createdBy: String? = null,

        @field:Json(name = "createdDate") val createdDate: Date? = null,

        @field:Json(name = "documentSuperType") val documentSuperType: DocumentSuperTypeEnum? = null,

        @field:Json(name = "documentType") val documentType: DocumentTypeEnum? = null,

        @field:Json(name = "documentURL") val documentURL: String? = null,

        @field:Json(name = "id") val id: Long? = null,

        @field:Json(name = "keyword") val keyword: String? = null,

        @field:Json(name = "name") val name: String? = null,

        @field:Json(name = "updatedBy") val updatedBy: String? = null,

        @field:Json(name = "updatedDate") val updatedDate: Date? = null
) {
    /**
     * The string given to Json is written out separately from the constant name, so renaming a
     * constant leaves that string unchanged.
     */
    enum class DocumentSuperTypeEnum {

        /**
         * Each constant's JSON string matches its own name, so the wire value and Kotlin name read
         * alike, and each listed string is the only value Moshi accepts for that constant.
         */
        @Json(name = "PRESS_FILE")
        PRESS_FILE,

        @Json(name = "OTHER")
        OTHER,

        @Json(name = "RESEARCH_FILE")
        RESEARCH_FILE,

        @Json(name = "INTERNAL_FILE")
        INTERNAL_FILE,

        @Json(name = "MARKETING_SAMPLE")
        MARKETING_SAMPLE,

        @Json(name = "MARKETING_TOOL_KIT")
        MARKETING_TOOL_KIT
    }

    /**
     * Moshi's enum adapter throws on a documentType string not listed below, so the whole Document
     * fails to parse; adding a new server value therefore needs a new constant here.
     */
    enum class DocumentTypeEnum {

        @Json(name = "PRESS_KIT")
        PRESS_KIT,

        @Json(name = "PRESS_RELEASE")
        PRESS_RELEASE,

        @Json(name = "OTHER_DOCUMENT")
        OTHER_DOCUMENT,

        @Json(name = "TRIVIA")
        TRIVIA,

        @Json(name = "CREDITS")
        CREDITS,

        @Json(name = "RATINGS_FLASH")
        RATINGS_FLASH,

        @Json(name = "US_RATINGS")
        US_RATINGS,

        @Json(name = "US_PRIMETIME_SCHEDULE")
        US_PRIMETIME_SCHEDULE,

        @Json(name = "US_ADVERTISERS")
        US_ADVERTISERS,

        @Json(name = "PITCHES")
        PITCHES,

        @Json(name = "INTERNATIONAL_RESEARCH")
        INTERNATIONAL_RESEARCH,

        @Json(name = "PRODUCT_REPORT")
        PRODUCT_REPORT,

        @Json(name = "LOCAL_ACQUISITIONS_CO_PRODUCTIONS")
        LOCAL_ACQUISITIONS_CO_PRODUCTIONS,

        @Json(name = "AIR_DATE_SCHEDULES")
        AIR_DATE_SCHEDULES,

        @Json(name = "THEATRICAL_GRID")
        THEATRICAL_GRID,

        @Json(name = "VIDEO_SAMPLE")
        VIDEO_SAMPLE,

        @Json(name = "ONLINE_CAMPAIGN")
        ONLINE_CAMPAIGN,

        @Json(name = "PRESS_AND_PUBLICITY")
        PRESS_AND_PUBLICITY,

        @Json(name = "PRINT_CAMPAIGN")
        PRINT_CAMPAIGN,

        @Json(name = "PROMOTION_OR_CONTEST")
        PROMOTION_OR_CONTEST,

        @Json(name = "TRANSCRIPT")
        TRANSCRIPT,

        @Json(name = "WB_PRESENTATION")
        WB_PRESENTATION,

        @Json(name = "MISCELLANEOUS")
        MISCELLANEOUS,

        @Json(name = "AFFILIATE_TOOL_KIT")
        AFFILIATE_TOOL_KIT,

        @Json(name = "ASSET_GUIDE")
        ASSET_GUIDE,

        @Json(name = "PRODUCTION_GUIDE")
        PRODUCTION_GUIDE,

        @Json(name = "MARKETING_GUIDE")
        MARKETING_GUIDE,

        /**
         * Last constant; any new one goes after it with a matching Json name so the serialized
         * form stays explicit.
         */
        @Json(name = "PRIF")
        PRIF
    }
}
