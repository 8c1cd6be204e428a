/*
 * Moshi model of the per-DRM license delivery strings, read from the license_delivery object of a
 * token response.
 */
package com.wb.azure.model

import com.squareup.moshi.Json

data class AzureLicenseDelivery(
    @field:Json(name = "playready") val playready: String,
    @field:Json(name = "widevine") val widevine: String,
    @field:Json(name = "fairplay") val fairPlay: String,
    @field:Json(name = "fairplay_iv") val fairPlayIV: String
)
