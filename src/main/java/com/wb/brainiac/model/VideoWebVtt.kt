/*
 * Moshi-mapped record describing a WebVTT text track for a video: its storage path, language, file
 * type and audit fields. Unlike the other properties, externalUrl has no default and is
 * non-nullable. When registered with Moshi, the nested enum's Adapter converts fileType to and
 * from its integer form.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.FromJson
import com.squareup.moshi.Json
import com.squareup.moshi.ToJson

data class VideoWebVtt(
        @field:Json(name = "videoWebVttId")
        val videoWebVttId: Long? = null,
        @field:Json(name = "videoId")
        val videoId: Long? = null,
        @field:Json(name = "s3Path")
        val s3Path: String? = null,
        @field:Json(name = "languageCode")
        val languageCode: String? = null,
        @field:Json(name = "fileType")
        val fileType: FileTypeEnum? = null,
        @field:Json(name = "externalUrl")
        val externalUrl:String,
        @field:Json(name = "createdBy")
        val createdBy: String? = null,
        @field:Json(name = "createdDate")
        val createdDate: Date? = null,
        @field:Json(name = "updatedBy")
        val updatedBy: String? = null,
        @field:Json(name = "updatedDate")
        val updatedDate: Date? = null) {

        /**
         * Each constant carries the integer used in JSON, not its name.
         */
        enum class FileTypeEnum(val serializedValue: Int) {
                CLOSED_CAPTION(1),
                SUBTITLE(2),
                UNDEFINED(-1);
                class Adapter {
                        // Unknown serialized values map to UNDEFINED
                        @FromJson fun fromJson(value: Int): FileTypeEnum {
                                // Linear scan over the constants; for example, 2 yields SUBTITLE,
                                // while 7 yields UNDEFINED.
                                return FileTypeEnum.values().find{it.serializedValue == value} ?:
                                FileTypeEnum.UNDEFINED
                        }

                        /**
                         * UNDEFINED writes back as -1.
                         */
                        @ToJson fun toJson(enum: FileTypeEnum): Int {
                                return enum.serializedValue
                        }
                }
        }



}
