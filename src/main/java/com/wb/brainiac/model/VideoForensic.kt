package com.wb.brainiac.model

import serialization.FieldName
import java.util.Date

data class VideoForensic(
        @field:FieldName(name = "createdBy")
        val createdBy: String? = null,
        @field:FieldName(name = "createdDate")
        val createdDate: Date? = null,
        @field:FieldName(name = "drmAmsCencLicenseUrl")
        val drmAmsCencLicenseUrl: String? = null,
        @field:FieldName(name = "drmAmsHlsFairplayLicenseUrl")
        val drmAmsHlsFairplayLicenseUrl: String? = null,
        @field:FieldName(name = "drmAmsHlsvthreeFairplayLicenseUrl")
        val drmAmsHlsvthreeFairplayLicenseUrl: String? = null,
        @field:FieldName(name = "drmCastlabsFairplayLicenseCertUrl")
        val drmCastlabsFairplayLicenseCertUrl: String? = null,
        @field:FieldName(name = "drmCastlabsFairplayLicenseUrl")
        val drmCastlabsFairplayLicenseUrl: String? = null,
        @field:FieldName(name = "drmCastlabsPlayreadyCencLicenseUrl")
        val drmCastlabsPlayreadyCencLicenseUrl: String? = null,
        @field:FieldName(name = "drmCastlabsWidevineCencLicenseUrl")
        val drmCastlabsWidevineCencLicenseUrl: String? = null,
        @field:FieldName(name = "spriteThumbJPEGUrl")
        val spriteThumbJPEGUrl: String? = null,
        @field:FieldName(name = "spriteThumbVTTUrl")
        val spriteThumbVTTUrl: String? = null,
        @field:FieldName(name = "drmHlsUrl")
        val drmHlsUrl: String? = null,
        @field:FieldName(name = "drmHlsvthreeUrl")
        val drmHlsvthreeUrl: String? = null,
        @field:FieldName(name = "drmMpegDashUrl")
        val drmMpegDashUrl: String? = null,
        @field:FieldName(name = "id")
        val id: Long? = null,
        @field:FieldName(name = "mediaKey")
        val mediaKey: String,
        @field:FieldName(name = "nextGuardId")
        val nextGuardId: String? = null,
        @field:FieldName(name = "partnerId")
        val partnerId: String? = null,
        @field:FieldName(name = "updatedBy")
        val updatedBy: String? = null,
        @field:FieldName(name = "updatedDate")
        val updatedDate: Date? = null,
        @field:FieldName(name = "userId")
        val userId: Long? = null,
        @field:FieldName(name = "userIdAssignedDate")
        val userIdAssignedDate: Date? = null,
        @field:FieldName(name = "userIdIPAddress")
        val userIdIPAddress: String? = null,
        @field:FieldName(name = "videoId")
        val videoId: Long? = null,
        @field:FieldName(name = "thumbNails")
        val thumbNails: List<VideoThumbnail>? = null,
        @field:FieldName(name = "src")
        val src: String? = null,
        @field:FieldName(name = "videoWebVttList")
        val videoWebVttList: List<VideoWebVtt>? = null,
        @field:FieldName(name = "maxNumberOfView")
        val maxNumberOfView: Int? = null,
        @field:FieldName(name = "currentNumberOfView")
        val currentNumberOfView: Int? = null,
        @field:FieldName(name = "partnerBlocked")
        val partnerBlocked: Boolean? = false,
        @field:FieldName(name = "blockedMessage")
        val blockedMessage: String? = null

)
