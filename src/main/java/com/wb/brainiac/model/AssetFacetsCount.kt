/*
 * Holds a contentType and its count parsed from JSON; either may be null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class AssetFacetsCount(
    @field:Json(name = "contentType")
    val contentType: Int? = null,
    @field:Json(name = "count")
    val count: Long? = null
)
