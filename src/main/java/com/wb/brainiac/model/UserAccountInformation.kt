/*
 * Holds a user's account contact details and postal address for Moshi JSON mapping, with each JSON
 * key named explicitly by @Json.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields.
 */
data class UserAccountInformation(
    @Json(name = "address") val address: kotlin.String? = null,
    @Json(name = "city") val city: kotlin.String? = null,
    @Json(name = "companyName") val companyName: kotlin.String? = null,
    @Json(name = "country") val country: kotlin.String? = null,
    @Json(name = "email") val email: kotlin.String? = null,
    @Json(name = "name") val name: kotlin.String? = null,
    @Json(name = "lastName") val lastName: kotlin.String? = null,
    @Json(name = "dayPhone") val dayPhone: kotlin.String? = null,
    @Json(name = "state") val state: kotlin.String? = null,
    @Json(name = "zipCode") val zipCode: kotlin.String? = null,
)
