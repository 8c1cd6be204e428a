/*
 * Holds one video's delivery record as decoded from JSON by Moshi: DRM license and certificate
 * URLs, HLS and MPEG-DASH stream URLs, sprite thumbnail and WebVTT links, ownership and audit
 * fields, and view-limit and blocking state. Each property's @field:Json name matches its Kotlin
 * name, so the JSON keys equal the property names. The Date fields need a Date adapter registered
 * on the Moshi instance, since Moshi has none built in.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json
import java.util.Date

/**
 * As a data class, its equality, hashCode and copy cover every property, and the two lists are
 * compared by content. mediaKey is the only parameter without a default, so every constructor call
 * must supply it. All other parameters default to null except partnerBlocked, which defaults to
 * false but stays nullable, so callers should handle null as well as false.
 */
data class VideoForensic(
        @field:Json(name = "createdBy")
        val createdBy: String? = null,
        @field:Json(name = "createdDate")
        val createdDate: Date? = null,
        @field:Json(name = "drmAmsCencLicenseUrl")
        val drmAmsCencLicenseUrl: String? = null,
        @field:Json(name = "drmAmsHlsFairplayLicenseUrl")
        val drmAmsHlsFairplayLicenseUrl: String? = null,
        @field:Json(name = "drmAmsHlsvthreeFairplayLicenseUrl")
        val drmAmsHlsvthreeFairplayLicenseUrl: String? = null,
        @field:Json(name = "drmCastlabsFairplayLicenseCertUrl")
        val drmCastlabsFairplayLicenseCertUrl: String? = null,
        @field:Json(name = "drmCastlabsFairplayLicenseUrl")
        val drmCastlabsFairplayLicenseUrl: String? = null,
        @field:Json(name = "drmCastlabsPlayreadyCencLicenseUrl")
        val drmCastlabsPlayreadyCencLicenseUrl: String? = null,
        @field:Json(name = "drmCastlabsWidevineCencLicenseUrl")
        val drmCastlabsWidevineCencLicenseUrl: String? = null,
        @field:Json(name = "spriteThumbJPEGUrl")
        val spriteThumbJPEGUrl: String? = null,
        @field:Json(name = "spriteThumbVTTUrl")
        val spriteThumbVTTUrl: String? = null,
        @field:Json(name = "drmHlsUrl")
        val drmHlsUrl: String? = null,
        @field:Json(name = "drmHlsvthreeUrl")
        val drmHlsvthreeUrl: String? = null,
        @field:Json(name = "drmMpegDashUrl")
        val drmMpegDashUrl: String? = null,
        @field:Json(name = "id")
        val id: Long? = null,
        @field:Json(name = "mediaKey")
        val mediaKey: String,
        @field:Json(name = "nextGuardId")
        val nextGuardId: String? = null,
        @field:Json(name = "partnerId")
        val partnerId: String? = null,
        @field:Json(name = "updatedBy")
        val updatedBy: String? = null,
        @field:Json(name = "updatedDate")
        val updatedDate: Date? = null,
        @field:Json(name = "userId")
        val userId: Long? = null,
        @field:Json(name = "userIdAssignedDate")
        val userIdAssignedDate: Date? = null,
        @field:Json(name = "userIdIPAddress")
        val userIdIPAddress: String? = null,
        @field:Json(name = "videoId")
        val videoId: Long? = null,
        @field:Json(name = "thumbNails")
        val thumbNails: List<VideoThumbnail>? = null,
        @field:Json(name = "src")
        val src: String? = null,
        @field:Json(name = "videoWebVttList")
        val videoWebVttList: List<VideoWebVtt>? = null,
        @field:Json(name = "maxNumberOfView")
        val maxNumberOfView: Int? = null,
        @field:Json(name = "currentNumberOfView")
        val currentNumberOfView: Int? = null,
        @field:Json(name = "partnerBlocked")
        val partnerBlocked: Boolean? = false,
        @field:Json(name = "blockedMessage")
        val blockedMessage: String? = null

)
