package com.wb.brainiac.model

import p7.g_2

/**
 * mediaKey is the only property without a default, so every construction must supply it; every
 * other property may be left out. partnerBlocked defaults to false rather than null, so an
 * instance built without it reads as not blocked, though its nullable type still allows an
 * explicit null. Each annotation name matches its property name exactly.
 */
data class VideoStream(
    @field:g_2(name = "amsId")
    val amsId: String? = null,
    @field:g_2(name = "disableVisualWatermark")
    val disableVisualWatermark: Boolean? = null,
    @field:g_2(name = "drmAmsCencLicenseUrl")
    val drmAmsCencLicenseUrl: String? = null,
    @field:g_2(name = "drmAmsHlsFairplayLicenseUrl")
    val drmAmsHlsFairplayLicenseUrl: String? = null,
    @field:g_2(name = "drmAmsHlsvthreeFairplayLicenseUrl")
    val drmAmsHlsvthreeFairplayLicenseUrl: String? = null,
    @field:g_2(name = "drmCastlabsFairplayLicenseCertUrl")
    val drmCastlabsFairplayLicenseCertUrl: String? = null,
    @field:g_2(name = "drmCastlabsFairplayLicenseUrl")
    val drmCastlabsFairplayLicenseUrl: String? = null,
    @field:g_2(name = "drmCastlabsPlayreadyCencLicenseUrl")
    val drmCastlabsPlayreadyCencLicenseUrl: String? = null,
    @field:g_2(name = "drmCastlabsWidevineCencLicenseUrl")
    val drmCastlabsWidevineCencLicenseUrl: String? = null,
    @field:g_2(name = "drmHlsUrl")
    val drmHlsUrl: String? = null,
    @field:g_2(name = "drmHlsvthreeUrl")
    val drmHlsvthreeUrl: String? = null,
    @field:g_2(name = "drmMpegDashUrl")
    val drmMpegDashUrl: String? = null,
    @field:g_2(name = "mediaKey")
    val mediaKey: String,
    @field:g_2(name = "spriteThumbVTTUrl")
    val spriteThumbVTTUrl: String? = null,
    @field:g_2(name = "spriteThumbJPEGUrl")
    val spriteThumbJPEGUrl: String? = null,
    @field:g_2(name = "trickplayUrl")
    val trickplayUrl: String? = null,
    @field:g_2(name = "videoId")
    val videoId: Long? = null,
    @field:g_2(name = "videoWebVttList")
    val videoWebVttList: List<VideoWebVtt>? = null,
    @field:g_2(name = "src")
    val src: String? = null,
    @field:g_2(name = "maxNumberOfView")
    val maxNumberOfView: Int? = null,
    @field:g_2(name = "currentNumberOfView")
    val currentNumberOfView: Int? = null,
    @field:g_2(name = "partnerBlocked")
    val partnerBlocked: Boolean? = false,
    @field:g_2(name = "blockedMessage")
    val blockedMessage: String? = null
)
