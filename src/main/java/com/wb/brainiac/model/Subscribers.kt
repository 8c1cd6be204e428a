package com.wb.brainiac.model

import p7.FieldName

/**
 * Every field defaults to null. Here id is an Int, not a Long like the ids in the other models.
 */
data class Subscribers (
    @FieldName(name = "firstName")
    val firstName: String? = null,

    @FieldName(name = "email")
    val email: String? = null,

    @FieldName(name = "lastName")
    val lastName: String? = null,

    @FieldName(name = "id")
    val id: Int? = null
)
