/*
 * Moshi maps the token and fairplayToken strings, plus the license_delivery object read into
 * DrmLicenseDelivery, into these non-null fields.
 */
package com.wb.brainiac.model.drm

import com.squareup.moshi.Json

data class DrmToken(
        @Json(
                name = "token"
        )
        val token: String,
        @Json(
            name = "fairplayToken"
        )
        val fairplayToken: String,
        @field:Json(
                name = "license_delivery"
        )
        val license: DrmLicenseDelivery
)
