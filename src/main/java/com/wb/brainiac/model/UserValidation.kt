/*
 * Holds a validation type and message read from JSON; either may be null.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class UserValidation(
    @Json(name = "validationType")
    val validationType: String? = null,

    @Json(name = "validationMessage")
    val validationMessage: String? = null
)
