/*
 * Moshi-mapped delivery settings for a user: free-text editing system and IT contact details, two
 * enum-typed format choices, and audit fields. Every property is nullable and defaults to null, so
 * a partial JSON object still constructs.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

data class DeliveryProfile (
        @Json(name = "additionalInfo") val additionalInfo: String? = null,
        @Json(name = "broadcastStandard") val broadcastStandard: BroadcastStandardEnum? = null,
        @Json(name = "createdBy") val createdBy: String? = null,
        @Json(name = "createdDate") val createdDate: Date? = null,
        @Json(name = "editingSystem") val editingSystem: String? = null,
        @Json(name = "fileFormat") val fileFormat: FileFormatEnum? = null,
        @Json(name = "itContactEmail") val itContactEmail: String? = null,
        @Json(name = "itContactName") val itContactName: String? = null,
        @Json(name = "itContactPhone") val itContactPhone: String? = null,
        @Json(name = "updatedBy") val updatedBy: String? = null,
        @Json(name = "updatedDate") val updatedDate: Date? = null,
        @Json(name = "userId") val userId: Long? = null
) {

    enum class BroadcastStandardEnum {
        @Json(name = "STANDARD_1080P23_98") STANDARD_1080P23_98,
        @Json(name = "STANDARD_1080P25") STANDARD_1080P25,
        @Json(name = "STANDARD_1080I50") STANDARD_1080I50,
        @Json(name = "STANDARD_1080I59_94") STANDARD_1080I59_94,
        @Json(name = "NTSC") NTSC,
        @Json(name = "PAL") PAL;
    }

    /**
     * Uses the same by-name mapping as BroadcastStandardEnum, so "PRO_RES" in the JSON reads as
     * PRO_RES.
     */
    enum class FileFormatEnum {
        @Json(name = "XDCAM") XDCAM,
        @Json(name = "PRO_RES") PRO_RES,
        @Json(name = "H264") H264;
    }

}
