/*
 * Moshi model of a named priority. The JSON key default is read into _default through a
 * field-targeted annotation, unlike the other properties.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class Priority(

    @Json(name = "name")
    val name: String? = null,

    @field:Json(name = "default")
    val _default: Boolean? = null,

    @Json(name = "id")
    val id: Int? = null
)
