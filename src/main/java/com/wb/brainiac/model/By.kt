/*
 * Carries four nullable fields that Moshi maps from JSON, each null when its key is missing.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class By(
    @field:Json(name = "email")
    val email: String? = null,

    @field:Json(name = "type")
    val type: String? = null,

    @field:Json(name = "id")
    val id: Int? = null,

    @field:Json(name = "name")
    val name: String? = null
)
