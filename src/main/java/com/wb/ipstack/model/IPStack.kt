package com.wb.ipstack.model

import p7.Json

/**
 * Both fields default to null, so absent keys parse as null.
 */
data class IPStack(@field:Json(name = "ip") val ip: String? = null, @field:Json(name = "country_code") val country_code: String? = null)
