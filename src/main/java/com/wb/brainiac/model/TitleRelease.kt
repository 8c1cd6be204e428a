/*
 * Describes one release of a title for JSON via Moshi: every property is nullable and defaults to
 * null, so any key absent from the input is left null. The four nested enums store integer codes,
 * and each has an Adapter whose fromJson maps a code to its constant and whose toJson writes the
 * code back. Codes that match no constant decode to UNDEFINED rather than failing. Moshi applies
 * these adapters only once they are added to the Moshi instance in use; otherwise it uses its
 * built-in enum handling.
 */
package com.wb.brainiac.model

import java.util.Date
import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

/**
 * Field annotations give the JSON key for each property; since every parameter has a default,
 * TitleRelease() builds an all-null record.
 */
data class TitleRelease(
        @field:Json(name = "admissionSold")
                val admissionSold: Int? = null,
        @field:Json(name = "airDayType")
                val airDayType: AirDayTypeEnum? = null,
        @field:Json(name = "airHour")
                val airHour : Int? = null,
        @field:Json(name = "airMinute")
                val airMinute : Int? = null,
        @field:Json(name = "boxOfficeCurrencyId")
                val boxOfficeCurrencyId : Long? = null,
        @field:Json(name = "boxOfficeIsFinal")
                val boxOfficeIsFinal : Int ? = null,
        @field:Json (name = "boxOfficeSales")
                val boxOfficeSales : Int ? = null,
        @field:Json (name = "categoryId")
                val categoryId : Int ? = null,
        @field:Json (name = "createdDate")
                val createdDate : Date? = null,
        @field:Json (name = "date")
                val date : Date? = null,
        @field:Json (name = "dateStatusType")
                val dateStatusType : DateStatusTypeEnum? = null,
        @field:Json (name = "dateType")
                val dateType : DateTypeEnum? = null,
        @field:Json (name = "domesticReleaseCompanyId")
                val domesticReleaseCompanyId : Long ? = null,
        @field:Json (name = "languageId")
                val languageId : Long ? = null,
        @field:Json (name = "localTitle")
                val localTitle : String ?= null,
        @field:Json (name = "orderInTitle")
                val orderInTitle : Int ? = null,
        @field:Json (name = "season")
                val season : String ? = null,
        @field:Json (name = "territoryId")
                val territoryId : Long ? = null,
        @field:Json (name = "titleId")
                val titleId : Long ? = null,
        @field:Json (name = "type")
                val type : TypeEnum ? = null,
        @field:Json (name = "updatedDate")
                val updatedDate : Date ? = null,
        @field:Json (name = "widestRelease")
                val widestRelease : Int ? = null
    ) {
    // Days are coded 0 for SUNDAY through 6 for SATURDAY, with 7 and 8 for TBA and NA.
    enum class AirDayTypeEnum(val serializedValue: Int) {
        SUNDAY(0),
        MONDAY(1),
        TUESDAY(2),
        WEDNESDAY(3),
        THURSDAY(4),
        FRIDAY(5),
        SATURDAY(6),
        TBA(7),
        NA(8),

        /**
         * Fallback for unknown codes; it also matches an input of -1 and writes -1.
         */
        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int) = values().find {
                it.serializedValue == value
            } ?: UNDEFINED

            @ToJson
            fun toJson(enum: AirDayTypeEnum) = enum.serializedValue
        }
    }

    // Decodes with the same lookup; for example 1 gives TENTATIVE.
    enum class DateStatusTypeEnum(val serializedValue: Int) {
        FIRM(0),
        TENTATIVE(1),
        TBA(2),

        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int) = values().find {
                it.serializedValue == value
            } ?: UNDEFINED

            @ToJson
            fun toJson(enum: DateStatusTypeEnum) = enum.serializedValue
        }
    }


    // Here 3 decodes to YEAR and 4 to TBA.
    enum class DateTypeEnum(val serializedValue: Int) {
        FULL(0),
        MONTH_YEAR(1),
        SEASON_YEAR(2),
        YEAR(3),
        TBA(4),

        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int) = values().find {
                it.serializedValue == value
            } ?: UNDEFINED

            @ToJson
            fun toJson(enum: DateTypeEnum) = enum.serializedValue
        }
    }

    // Here 1 decodes to RE_RELEASE.
    enum class TypeEnum(val serializedValue: Int) {
        RELEASE(0),
        RE_RELEASE(1),
        VIDEO_RELEASE(2),

        UNDEFINED(-1);

        class Adapter {
            @FromJson
            fun fromJson(value: Int) = values().find {
                it.serializedValue == value
            } ?: UNDEFINED

            @ToJson
            fun toJson(enum: TypeEnum) = enum.serializedValue
        }
    }
}
