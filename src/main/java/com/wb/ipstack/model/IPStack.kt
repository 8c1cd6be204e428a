/*
 * Moshi model for ip and country_code, both defaulting to null.
 */
package com.wb.ipstack.model

import com.squareup.moshi.Json

data class IPStack(@field:Json(name = "ip") val ip: String? = null, @field:Json(name = "country_code") val country_code: String? = null)
