package com.wb.brainiac.model

import com.squareup.moshi.Json

// Security Item
data class SecurityItem(
    @field:Json(name = "action") val action: String? = null,
    @field:Json(name = "functionName") val functionName: String? = null,
    @field:Json(name = "permissionName") val permissionName: String? = null,
    @field:Json(name = "url") val url: String? = null
)
