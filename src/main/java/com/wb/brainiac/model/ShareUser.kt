package com.wb.brainiac.model

import serialization.FieldName

/**
 * Both fields are optional; neither emailAddress nor userId is required here.
 */
data class ShareUser(
    @field:FieldName(name = "emailAddress")
    val emailAddress: String? = null,
    @field:FieldName(name = "userId")
    val userId: Long? = null
)
