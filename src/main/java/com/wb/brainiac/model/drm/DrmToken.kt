package com.wb.brainiac.model.drm

import p7.g_2

/**
 * Every field is required; license holds the nested delivery values for each DRM system.
 */
data class DrmToken(
        @g_2(
                name = "token"
        )
        val token: String,
        @g_2(
            name = "fairplayToken"
        )
        val fairplayToken: String,
        @g_2(
                name = "license_delivery"
        )
        val license: DrmLicenseDelivery
)
