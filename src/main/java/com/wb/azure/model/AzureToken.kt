/*
 * Moshi model of the token response, holding the token, FairPlay token and nested license delivery
 * values.
 */
package com.wb.azure.model

import com.squareup.moshi.Json

data class AzureToken(
    @field:Json(name = "token") val token: String,
    @field:Json(name = "fairplayToken") val fairplayToken: String,
    @field:Json(name = "license_delivery") val license: AzureLicenseDelivery
)
