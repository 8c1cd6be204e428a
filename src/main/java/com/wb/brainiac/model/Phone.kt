/*
 * Moshi model of a phone entry. Every field is nullable, so missing keys decode to null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class Phone(

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "number")
    val number: String? = null,

    @Json(name = "id")
    val id: Int? = null
)
