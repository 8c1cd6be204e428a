/*
 * Moshi maps four JSON strings, one each from the keys playready, widevine, fairplay and
 * fairplay_iv, into these non-null fields; DrmToken nests this object under license_delivery.
 */
package com.wb.brainiac.model.drm

import com.squareup.moshi.Json

data class DrmLicenseDelivery(
        @Json(
                name = "playready"
        )
        val playready: String,
        @Json(
                name = "widevine"
        )
        val widevine: String,
        @field:Json(
                name = "fairplay"
        )
        val fairPlay: String,
        @field:Json(
                name = "fairplay_iv"
        )
        val fairPlayIV: String
)
