/*
 * Describes one language entry for a title, tied to an MPM number, with a language, a version and
 * an available date. Its element type travels in JSON as an integer code rather than as the enum
 * name.
 */
package com.wb.brainiac.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson
import java.util.Date

data class TitleLanguageAvailability (
    @Json(name = "titleLanguageAvailabilityId")
    val titleLanguageAvailabilityId: Long? = null,

    @Json(name = "mpmNumber")
    val mpmNumber: String? = null,

    @Json(name = "languageCode")
    val languageCode: String? = null,

    @Json(name = "elementType")
    val elementType: ElementTypeEnum? = null,

    @Json(name = "versionCode")
    val versionCode: String? = null,

    @Json(name = "languageDesc")
    val languageDesc: String? = null,

    @Json(name = "versionDesc")
    val versionDesc: String? = null,

    @Json(name = "availableDate")
    val availableDate: Date? = null
) {
    /**
     * Each constant carries the integer used for it in JSON. The nested Adapter must be added to
     * the Moshi builder for this integer mapping to replace Moshi's default name-based enum
     * handling.
     */
    enum class ElementTypeEnum(val serializedValue: Int) {
        AUDIO(0),
        SUBTITLE(1),
        UNDEFINED(-1);

        // Maps unknown serialized values to UNDEFINED
        class Adapter {
            /**
             * A JSON value of 1 yields SUBTITLE, while 5 matches no constant and becomes UNDEFINED
             * instead of failing the parse.
             */
            @FromJson
            fun fromJson(value: Int): ElementTypeEnum = ElementTypeEnum.values().firstOrNull { it.serializedValue==value } ?: UNDEFINED
            /**
             * AUDIO is written as 0, and UNDEFINED is written back as -1.
             */
            @ToJson
            fun toJson(enum: ElementTypeEnum): Int = enum.serializedValue
        }
    }
}
