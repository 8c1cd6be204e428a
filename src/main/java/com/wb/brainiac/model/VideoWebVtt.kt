package com.wb.brainiac.model

import java.util.Date

import p7.f_2
import p7.g_2
import p7.u_2

/**
 * externalUrl is the only field that is non-null and has no default, so it must always be
 * supplied.
 */
data class VideoWebVtt(
        @field:g_2(name = "videoWebVttId")
        val videoWebVttId: Long? = null,
        @field:g_2(name = "videoId")
        val videoId: Long? = null,
        @field:g_2(name = "s3Path")
        val s3Path: String? = null,
        @field:g_2(name = "languageCode")
        val languageCode: String? = null,
        @field:g_2(name = "fileType")
        val fileType: FileTypeEnum? = null,
        @field:g_2(name = "externalUrl")
        val externalUrl:String,
        @field:g_2(name = "createdBy")
        val createdBy: String? = null,
        @field:g_2(name = "createdDate")
        val createdDate: Date? = null,
        @field:g_2(name = "updatedBy")
        val updatedBy: String? = null,
        @field:g_2(name = "updatedDate")
        val updatedDate: Date? = null) {

        enum class FileTypeEnum(val serializedValue: Int) {
                CLOSED_CAPTION(1),
                SUBTITLE(2),
                UNDEFINED(-1);
                class Adapter {
                        // Unknown serialized values map to UNDEFINED
                        @f_2 fun fromJson(value: Int): FileTypeEnum {
                                // For example, 2 gives SUBTITLE and 7 gives UNDEFINED.
                                return FileTypeEnum.values().find{it.serializedValue == value} ?:
                                FileTypeEnum.UNDEFINED
                        }

                        /**
                         * UNDEFINED writes -1, so an unknown number read in is written back as -1,
                         * not as its original value.
                         */
                        @u_2 fun toJson(enum: FileTypeEnum): Int {
                                return enum.serializedValue
                        }
                }
        }



}
