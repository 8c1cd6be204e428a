/*
 * Carries one subscriber's first and last name, email and integer id, each an optional
 * Moshi-mapped JSON field.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class Subscribers (
    @Json(name = "firstName")
    val firstName: String? = null,

    @Json(name = "email")
    val email: String? = null,

    @Json(name = "lastName")
    val lastName: String? = null,

    @Json(name = "id")
    val id: Int? = null
)
