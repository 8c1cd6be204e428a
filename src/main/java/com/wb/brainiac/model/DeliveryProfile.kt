package com.wb.brainiac.model

import java.util.Date

import p7.g_2

/**
 * All properties default to null, including both enum fields, so a profile may carry no standard
 * or format.
 */
data class DeliveryProfile (
        @g_2(name = "additionalInfo") val additionalInfo: String? = null,
        @g_2(name = "broadcastStandard") val broadcastStandard: BroadcastStandardEnum? = null,
        @g_2(name = "createdBy") val createdBy: String? = null,
        @g_2(name = "createdDate") val createdDate: Date? = null,
        @g_2(name = "editingSystem") val editingSystem: String? = null,
        @g_2(name = "fileFormat") val fileFormat: FileFormatEnum? = null,
        @g_2(name = "itContactEmail") val itContactEmail: String? = null,
        @g_2(name = "itContactName") val itContactName: String? = null,
        @g_2(name = "itContactPhone") val itContactPhone: String? = null,
        @g_2(name = "updatedBy") val updatedBy: String? = null,
        @g_2(name = "updatedDate") val updatedDate: Date? = null,
        @g_2(name = "userId") val userId: Long? = null
) {

    /**
     * Each entry's annotated name is a separate string, so renaming a constant leaves that string
     * unchanged.
     */
    enum class BroadcastStandardEnum {
        @g_2(name = "STANDARD_1080P23_98") STANDARD_1080P23_98,
        @g_2(name = "STANDARD_1080P25") STANDARD_1080P25,
        @g_2(name = "STANDARD_1080I50") STANDARD_1080I50,
        @g_2(name = "STANDARD_1080I59_94") STANDARD_1080I59_94,
        @g_2(name = "NTSC") NTSC,
        @g_2(name = "PAL") PAL;
    }

    /**
     * As with BroadcastStandardEnum, keep each annotated name in step with its constant.
     */
    enum class FileFormatEnum {
        @g_2(name = "XDCAM") XDCAM,
        @g_2(name = "PRO_RES") PRO_RES,
        @g_2(name = "H264") H264;
    }

}
