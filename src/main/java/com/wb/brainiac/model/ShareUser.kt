/*
 * Pairs a user id with an email address; both JSON fields are optional.
 */
package com.wb.brainiac.model

import com.squareup.moshi.Json

data class ShareUser(
    @field:Json(name = "emailAddress")
    val emailAddress: String? = null,
    @field:Json(name = "userId")
    val userId: Long? = null
)
