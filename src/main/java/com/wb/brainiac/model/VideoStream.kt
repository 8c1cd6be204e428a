/*
 * Holds one video's playback data as parsed from JSON: stream and DRM license URLs for several
 * schemes, thumbnail and trickplay URLs, a list of WebVTT entries, view counts and a partner-block
 * flag with its message. Each property is bound through Moshi's @field:Json to a JSON key spelled
 * exactly like the property, so renaming a property leaves the wire name unchanged.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Only mediaKey is non-nullable and has no default, so Kotlin callers must always pass it.
 * partnerBlocked is the one property whose default is false rather than null, though an explicit
 * null still fits its Boolean? type.
 */
data class VideoStream(
    @field:Json(name = "amsId")
    val amsId: String? = null,
    @field:Json(name = "disableVisualWatermark")
    val disableVisualWatermark: Boolean? = null,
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
    @field:Json(name = "drmHlsUrl")
    val drmHlsUrl: String? = null,
    @field:Json(name = "drmHlsvthreeUrl")
    val drmHlsvthreeUrl: String? = null,
    @field:Json(name = "drmMpegDashUrl")
    val drmMpegDashUrl: String? = null,
    @field:Json(name = "mediaKey")
    val mediaKey: String,
    @field:Json(name = "spriteThumbVTTUrl")
    val spriteThumbVTTUrl: String? = null,
    @field:Json(name = "spriteThumbJPEGUrl")
    val spriteThumbJPEGUrl: String? = null,
    @field:Json(name = "trickplayUrl")
    val trickplayUrl: String? = null,
    @field:Json(name = "videoId")
    val videoId: Long? = null,
    @field:Json(name = "videoWebVttList")
    val videoWebVttList: List<VideoWebVtt>? = null,
    @field:Json(name = "src")
    val src: String? = null,
    @field:Json(name = "maxNumberOfView")
    val maxNumberOfView: Int? = null,
    @field:Json(name = "currentNumberOfView")
    val currentNumberOfView: Int? = null,
    @field:Json(name = "partnerBlocked")
    val partnerBlocked: Boolean? = false,
    @field:Json(name = "blockedMessage")
    val blockedMessage: String? = null
)
