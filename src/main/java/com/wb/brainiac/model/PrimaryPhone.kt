/*
 * Has the same three JSON fields as Phone but is a separate type. Missing keys decode to null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class PrimaryPhone(

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "number")
    val number: String? = null,

    @Json(name = "id")
    val id: Int? = null
)
