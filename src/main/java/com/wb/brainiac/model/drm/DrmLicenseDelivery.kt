package com.wb.brainiac.model.drm

import p7.g_2

/**
 * All four values are non-null Strings with no defaults, so each must be supplied.
 */
data class DrmLicenseDelivery(
        @g_2(
                name = "playready"
        )
        val playready: String,
        @g_2(
                name = "widevine"
        )
        val widevine: String,
        @g_2(
                name = "fairplay"
        )
        val fairPlay: String,
        @g_2(
                name = "fairplay_iv"
        )
        val fairPlayIV: String
)
