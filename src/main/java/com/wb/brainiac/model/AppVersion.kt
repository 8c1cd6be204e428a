/*
 * Holds app version limits decoded from JSON. minVersion and maxVersion are kept as strings, so
 * this class does no version comparison itself. forceUpdate is nullable, so a missing key means
 * neither true nor false.
 */
package com.wb.brainiac.model

import java.util.Date

import com.squareup.moshi.Json

data class AppVersion(
     @field:Json(name = "appName")
     val appName: String? = null,
     @field:Json(name = "createdBy")
     val createdBy: String? = null,
     @field:Json(name = "createdDate")
     val createdDate: Date? = null,
     @field:Json(name = "forceUpdate")
     val forceUpdate: Boolean? = null,
     @field:Json(name = "maxVersion")
     val maxVersion: String? = null,
     @field:Json(name = "minVersion")
     val minVersion: String? = null,
     @field:Json(name = "updatedBy")
     val updatedBy: String? = null,
     @field:Json(name = "updatedDate")
     val updatedDate: Date? = null
)
