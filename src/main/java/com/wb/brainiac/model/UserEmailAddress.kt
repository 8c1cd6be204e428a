/*
 * Holds one optional email address, serialized by Moshi under the key emailAddress.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class UserEmailAddress (
    @Json(name = "emailAddress")
    val emailAddress: String? = null
)
