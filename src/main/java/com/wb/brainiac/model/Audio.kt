/*
 * Describes an audio item as Moshi reads it from JSON, with every field nullable so absent keys
 * stay null. Its contentType goes through the nested Adapter, which turns JSON text or a number
 * into a ContentTypeEnum on read and writes the enum's integer code back on write.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

data class Audio(
    @field:Json(name = "active") val active: Int? = null,
    @field:Json(name = "audioURL") val audioURL: String? = null,
    @field:Json(name = "contentType") val contentType: ContentTypeEnum? = null,
    @field:Json(name = "copyrightText") val copyrightText: String? = null,
    @field:Json(name = "copyrightYear") val copyrightYear: Int? = null,
    @field:Json(name = "createdBy") val createdBy: String? = null,
    @field:Json(name = "createdDate") val createdDate: Date? = null,
    @field:Json(name = "description") val description: String? = null,
    @field:Json(name = "id") val id: Long? = null,
    @field:Json(name = "keyword") val keyword: String? = null,
    @field:Json(name = "mediaKey") val mediaKey: String? = null,
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "runtime") val runtime: String? = null,
    @field:Json(name = "updatedBy") val updatedBy: String? = null,
    @field:Json(name = "updatedDate") val updatedDate: Date? = null
) {
    /**
     * Each constant pairs the integer code written to JSON with a text form that is also accepted
     * when reading.
     */
    enum class ContentTypeEnum(val serializedValue: Int, val queryString: String) {
        MUSIC(152, "MUSIC"),

        //UNDEFINED is returned when no entry matches the serialized value.
        UNDEFINED(-1, "Undefined");

        //Create a serializer.
        class Adapter {
            @FromJson
            fun fromJson(value: String): ContentTypeEnum {
                // Matches the JSON text exactly against queryString (case-sensitive) or the numeric
                // serializedValue. Any other text maps to UNDEFINED instead of failing.
                return values().firstOrNull {
                    // For example, a JSON value 152 read as the text "152" matches MUSIC through
                    // its serializedValue, just as the text "MUSIC" does.
                    it.queryString == value || it.serializedValue.toString() == value
                } ?: UNDEFINED
            }

            @ToJson
            fun toJson(enum: ContentTypeEnum): Int {
                // Writes the number rather than the text, so MUSIC becomes 152 and UNDEFINED
                // becomes -1; reading -1 back matches UNDEFINED's serializedValue, so both
                // constants round-trip.
                return enum.serializedValue
            }
        }
    }
}
