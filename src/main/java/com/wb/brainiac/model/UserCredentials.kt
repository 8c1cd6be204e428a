package com.wb.brainiac.model

import json.FieldName

/**
 * Every field is optional; the type enforces no required credential combination.
 */
data class UserCredentials(
    @FieldName(name = "email") val email: kotlin.String? = null,
    @FieldName(name = "password") val password: kotlin.String? = null,
    @FieldName(name = "oktaSessionId") val oktaSessionId: kotlin.String? = null,
    @FieldName(name = "anonymousId") val anonymousId: kotlin.String? = null,
)
