package com.wb.brainiac.model

import json.FieldName

/**
 * The null default lets UserEmailAddress() be built with the key absent.
 */
data class UserEmailAddress (
    @FieldName(name = "emailAddress")
    val emailAddress: String? = null
)
